/*
 * Selects normal theme index 2 on the messages activity, resets the color marks with true, then
 * ticks the third normal swatch. ThemeSaveDialogListener stores the index when saving.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class NormalThemeThirdListener implements OnClickListener 
{
	final ActivityShowMessages messages;
	
	public NormalThemeThirdListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		messages.normalTheme = 2;
		messages.resetColorMarks(true);
		messages.normalColor3.setImageResource(R.drawable.ic_tick);

	}

}
