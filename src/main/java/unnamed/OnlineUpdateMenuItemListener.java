/*
 * Holds the ActivityOnline it was built with, and on every menu-item click asks that same activity
 * to load its messages, passing false.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;

import msm.payamakyar.ActivityOnline;

/**
 * Reloads the messages; returning false leaves the click unconsumed.
 */
public class OnlineUpdateMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ActivityOnline activity;

	public OnlineUpdateMenuItemListener (ActivityOnline activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.loadMessages(false);
		return false;
	}

}
