/*
 * Menu handler that checks isNetworkConnected at each click, so the choice between dialog and
 * toast follows the network state at that moment.
 */
package unnamed;

import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

/**
 * Opens the dialog for the number of online messages only when a network is available and
 * otherwise shows a short toast; returning false leaves the click unconsumed.
 */
public class OnlineSettingsMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final ActivityOnline activity;

	public OnlineSettingsMenuItemListener (ActivityOnline activity){
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
	    	if (activity.isNetworkConnected())
	    		ActivityOnline.openNumSmsDialog(activity);
	    	else CustomToast.buildToast(activity, activity.getString(R.string.online_no_net), Toast.LENGTH_SHORT).show();
	    	return false;
	}

}
