/*
 * Menu item listener that opens the secondary sliding menu through the activity's sliding helper
 * and returns false, leaving the click unconsumed.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import msm.payamakyar.ActivityMain;

public class SecondaryMenuListener implements MenuItem.OnMenuItemClickListener {
	final ActivityMain activity;

	public SecondaryMenuListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		ActivityMain.getSlidingHelper(activity).showSecondaryMenu();
		return false;
	}

}
