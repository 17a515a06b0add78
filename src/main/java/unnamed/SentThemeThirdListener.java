/*
 * Selects sent theme index 2 on the messages activity, resets the color marks with false, then
 * ticks the third sent swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class SentThemeThirdListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public SentThemeThirdListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.sentTheme = 2;
		messages.resetColorMarks(false);
		messages.sentColor3.setImageResource(R.drawable.ic_tick);

	}

}
