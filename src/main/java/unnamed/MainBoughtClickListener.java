/*
 * Binds one ActivityMain to a click: the activity given at construction is always the one passed
 * to the static launchUpgradePurchase.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityMain;

/**
 * Starts the upgrade purchase flow for the owning activity; the clicked view is ignored.
 */
public class MainBoughtClickListener implements View.OnClickListener {
	final ActivityMain activity;

	public MainBoughtClickListener(ActivityMain activity){
		this.activity = activity;
    }

	@Override
	public void onClick(View v) {	
		ActivityMain.launchUpgradePurchase(activity);
	}
}
