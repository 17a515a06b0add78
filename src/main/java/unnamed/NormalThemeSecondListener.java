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
		// Index 1 selects the second entry of sms_page_theme_normal when the themes are saved.
		messages.normalThemeIndex = 1;
		// true resets the normal group before this tick is shown.
		messages.resetThemeSelection(true);
		messages.normalThemeSecondTick.setImageResource(R.drawable.ic_tick);

	}

}
