/*
 * Saves the selected normal and sent theme indices to preferences and reloads the messages. It
 * then resolves each index through its theme array into a color resource stored in AppConfig, and
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class ThemeSaveClickListener implements View.OnClickListener {
		final ActivityOnline activity;
		private final Dialog themeDialog;
		
		public ThemeSaveClickListener (ActivityOnline activity, Dialog themeDialog){
			this.activity = activity;
			this.themeDialog = themeDialog;
		}
		
		@Override
		public void onClick(View v) {
			activity.prefsEditor.putInt("PREF_SMS_THEME_NORMAL", activity.selectedNormalTheme);
			activity.prefsEditor.putInt("PREF_SMS_THEME_SENT", activity.selectedSentTheme);
			activity.prefsEditor.commit();
	    	activity.loadMessages(true);
	    	
	    	// Set the correct sms color by accessing the theme arrays
			TypedArray backColors = activity.getResources().obtainTypedArray(R.array.sms_page_theme_normal);
			TypedArray backColorsOpo = activity.getResources().obtainTypedArray(R.array.sms_page_theme_sent);						
			// The index selects an entry in the theme array; if that entry is not a resource, the
			// flat_msg_back_carrot colors are used as fallback.
			AppConfig.backColor = backColors.getResourceId(activity.selectedNormalTheme, R.color.flat_msg_back_carrot);
	    	AppConfig.backColorOpposite = backColorsOpo.getResourceId(activity.selectedSentTheme, R.color.flat_msg_back_carrot_opo);    	
	    	// Both typed arrays are recycled once their ids have been read, and neither is used
	    	// afterwards.
	    	backColors.recycle();
	    	backColorsOpo.recycle();
	    	
	    	// Close the dialog
	    	themeDialog.dismiss();
		}	
}
