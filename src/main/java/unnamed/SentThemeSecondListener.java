/*
 * Selects sent theme index 1 on the messages activity, resets the color marks with false, then
 * ticks the second sent swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class SentThemeSecondListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public SentThemeSecondListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.sentTheme = 1;
		messages.resetColorMarks(false);
		messages.sentColor2.setImageResource(R.drawable.ic_tick);

	}

}
