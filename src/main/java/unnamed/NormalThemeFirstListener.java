/*
 * Selects normal theme index 0 on the messages activity, resets the color marks with true, then
 * ticks the first normal swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class NormalThemeFirstListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public NormalThemeFirstListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.normalTheme = 0;
		messages.resetColorMarks(true);
		messages.normalColor1.setImageResource(R.drawable.ic_tick);

	}

}
