/*
 * Menu handler that holds one ActivityOnline and passes it to the static openThemeDialog on every
 * click.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import msm.payamakyar.ActivityOnline;

/**
 * Opens the theme dialog through the activity's static helper; returning false leaves the click
 * unconsumed.
 */
public class OnlineThemeMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ActivityOnline activity;

	public OnlineThemeMenuItemListener (ActivityOnline activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
	    	ActivityOnline.openThemeDialog(activity);
	    	return false;
	}

}
