/*
 * Dispatches taps on main menu rows using the integer in each row's txtID view. Cases 0 (share), 1
 * (statistics) and 5 (preferences) work for everyone. Cases 2 (add message), 3 (title management),
 * 4 (backup), 6 (search) and 7 (favorites) open only when AppConfig.initialized is true and
 * otherwise show the buy dialog. Each case starts its screen with a plain explicit intent, except
 * favorites, which also adds an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import msm.payamakyar.ActivityAddSmsByUser;
import msm.payamakyar.ActivityBackup;
import msm.payamakyar.ActivityFavorites;
import msm.payamakyar.ActivityMain;
import msm.payamakyar.ActivityPreferences;
import msm.payamakyar.ActivitySearch;
import msm.payamakyar.ActivityStatistics;
import msm.payamakyar.ActivityTitleManagement;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class MainMenuClickListener implements View.OnClickListener {
	final ActivityMain activity;

	public MainMenuClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TextView txtID = (TextView) v.findViewById(R.id.txtID);
		// The row text is trimmed before parsing; text that is not numeric throws, and numbers
		// outside 0 to 7 match no case and do nothing.
		int optionID = Integer.parseInt(txtID.getText().toString().trim());

		switch (optionID) {
		case 0:
			ActivityMain.shareApp(activity);
			break;
		case 1:
			Intent statisticsIntent = new Intent(activity,
					ActivityStatistics.class);
			activity.startActivity(statisticsIntent);
			break;
		case 2:
			// Premium cases read the flag at click time, so a purchase that completes later
			// applies on the next tap without rebuilding the menu.
			if (AppConfig.initialized) {
				Intent addMessageByUserIntent = new Intent(activity,
						ActivityAddSmsByUser.class);
				activity.startActivity(addMessageByUserIntent);
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		case 3:
			if (AppConfig.initialized) {
				Intent addSubtitleByUserIntent = new Intent(activity,
						ActivityTitleManagement.class);
				activity.startActivity(addSubtitleByUserIntent);
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		case 4:
			if (AppConfig.initialized) {
				Intent backupIntent = new Intent(activity, ActivityBackup.class);
				activity.startActivity(backupIntent);
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		case 5:
			Intent preferenceIntent = new Intent(activity,
					ActivityPreferences.class);
			activity.startActivity(preferenceIntent);
			break;
		case 6:
			if (AppConfig.initialized) {
				Intent searchIntent = new Intent(activity, ActivitySearch.class);
				activity.startActivity(searchIntent);
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		case 7:
			if (AppConfig.initialized) {
				Intent favoriteIntent = new Intent(activity,
						ActivityFavorites.class);
				// Opened from the main menu, favorites start with isAll set, so
				// FavoritesSpinnerListener applies no title or subtitle filter.
				favoriteIntent.putExtra(ActivityFavorites.extraIsAll, true);
				activity.startActivity(favoriteIntent);
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		}

	}
}
