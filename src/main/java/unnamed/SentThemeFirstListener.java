/*
 * Selects sent theme index 0 on the messages activity, resets the color marks with false, then
 * ticks the first sent swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class SentThemeFirstListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public SentThemeFirstListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.sentTheme = 0;
		messages.resetColorMarks(false);
		messages.sentColor1.setImageResource(R.drawable.ic_tick);

	}

}
