/*
 * Selects normal theme index 3 on the messages activity, resets the color marks with true, then
 * ticks the fourth normal swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class NormalThemeFourthListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public NormalThemeFourthListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.normalTheme = 3;
		messages.resetColorMarks(true);
		messages.normalColor4.setImageResource(R.drawable.ic_tick);

	}

}
