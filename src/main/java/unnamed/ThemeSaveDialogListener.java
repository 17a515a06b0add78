/*
 * Saves the choice made in the messages screen's theme dialog. It stores both theme indices,
 * reloads the messages, copies the chosen background colors into the global config and closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class ThemeSaveDialogListener implements OnClickListener
{
	final ActivityShowMessages messages;
	
	private final Dialog dialog;
	
	public ThemeSaveDialogListener(ActivityShowMessages messages, Dialog dialog)
	{
		this.messages = messages;
		
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		messages.prefsEditor.putInt("PREF_SMS_THEME_NORMAL", messages.normalTheme);
		messages.prefsEditor.putInt("PREF_SMS_THEME_SENT", messages.sentTheme);
		messages.prefsEditor.commit();
		messages.loadMessages();
		
		TypedArray normalThemes = messages.getResources().obtainTypedArray(R.array.sms_page_theme_normal);
		TypedArray sentThemes = messages.getResources().obtainTypedArray(R.array.sms_page_theme_sent);
		// Each theme index picks an entry from its color array, and the carrot colors are used
		// when that entry has no resource. Both typed arrays are recycled once read.
		AppConfig.backColor = normalThemes.getResourceId(messages.normalTheme, R.color.flat_msg_back_carrot);
		AppConfig.backColorOpposite = sentThemes.getResourceId(messages.sentTheme, R.color.flat_msg_back_carrot_opo);
		normalThemes.recycle();
		sentThemes.recycle();
		
		dialog.dismiss();
	}

}
