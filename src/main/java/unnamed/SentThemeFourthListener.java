/*
 * Selects sent theme index 3 on the messages activity, resets the color marks with false, then
 * ticks the fourth sent swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class SentThemeFourthListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public SentThemeFourthListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.sentTheme = 3;
		messages.resetColorMarks(false);
		messages.sentColor4.setImageResource(R.drawable.ic_tick);

	}

}
