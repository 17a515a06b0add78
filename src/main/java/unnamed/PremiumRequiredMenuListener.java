/*
 * Listener for premium-only menu items: any click shows the buy dialog and returns false, so the
 * click is not reported as consumed.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import msm.payamakyar.ActivityMain;

public class PremiumRequiredMenuListener implements MenuItem.OnMenuItemClickListener {
	final ActivityMain activity;

	public PremiumRequiredMenuListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
		ActivityMain.showBuyDialog(activity);
		return false;
	}

}
