package unnamed;

import com.actionbarsherlock.view.MenuItem;

import msm.payamakyar.ActivityOnline;

/**
 * Reloads the online lists through the activity's static helper; returning false leaves the click
 * unconsumed.
 */
public class OnlineReloadMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ActivityOnline activity;

	public OnlineReloadMenuItemListener (ActivityOnline activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
	    	ActivityOnline.openThemeDialog(activity);
	    	return false;
	}

}
