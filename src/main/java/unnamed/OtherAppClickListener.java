/*
 * Handles item clicks for a list whose adapter holds OtherAppItem entries. The tapped entry's link
 * string is parsed into a URI and sent as a VIEW intent, started from the ActivityMain this
 * listener was built with.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import msm.payamakyar.ActivityMain;
import msm.payamakyar.R;

/**
 * Opens an other-apps entry's link in whichever app handles a VIEW intent.
 */
public class OtherAppClickListener implements AdapterView.OnItemClickListener {
	final ActivityMain activity;

	public OtherAppClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position,
			long id) {

		// Any failure, such as no app able to open the link, is caught and reported with a toast.
		try {
			// getItemAtPosition returns the adapter's own object, so a list holding any other item
			// type throws here and lands in the catch block, which shows the same toast.
			OtherAppItem otherApp = (OtherAppItem) p
					.getItemAtPosition(position);
			String url = otherApp.link;
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			CustomToast.buildToast(
					activity,
					activity.getResources().getString(
							R.string.news_error_no_bazzar), Toast.LENGTH_SHORT)
					.show();
		}

	}

}
