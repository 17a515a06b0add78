/*
 * Dispatches taps on home buttons using the integer held in the clicked view's txtID child: 0
 * loads stored titles, 1 loads SMS titles and 2 opens the online screen. Cases 1 and 2 show the
 * buy dialog instead unless AppConfig.initialized is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import msm.payamakyar.ActivityMain;
import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class HomeButtonClickListener implements View.OnClickListener {
	final ActivityMain activity;

	public HomeButtonClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TextView txtID = (TextView) v.findViewById(R.id.txtID);
		// Text that is not numeric throws here; ids other than 0 to 2 do nothing.
		int buttonID = Integer.parseInt(txtID.getText().toString().trim());

		switch (buttonID) {
		case 0:
			activity.loadStoredTitles();
			break;
		case 1:
			if (AppConfig.initialized) {
				activity.loadSmsTitles();
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		case 2:
			if (AppConfig.initialized) {
				Intent smsIntent = new Intent(activity, ActivityOnline.class);
				activity.startActivity(smsIntent);
			} else {
				ActivityMain.showBuyDialog(activity);
			}
			break;
		}

	}
}
