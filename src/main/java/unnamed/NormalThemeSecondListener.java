/*
 * Selects normal theme index 1 on the messages activity, resets the color marks with true, then
 * ticks the second normal swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class NormalThemeSecondListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public NormalThemeSecondListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.normalTheme = 1;
		messages.resetColorMarks(true);
		messages.normalColor2.setImageResource(R.drawable.ic_tick);

	}

}
