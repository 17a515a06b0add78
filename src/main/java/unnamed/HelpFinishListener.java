/*
 * Click listener that calls finish on its help activity for every click it receives.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityHelp;

public class HelpFinishListener implements View.OnClickListener {
	final ActivityHelp activity;

	public HelpFinishListener(ActivityHelp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
