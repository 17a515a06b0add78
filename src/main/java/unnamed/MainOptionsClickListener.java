/*
 * Dispatches taps on option rows using the integer in txtID: 0 shows the changes dialog, 1 sends a
 * support email, 2 opens the about screen, 3 opens a social page, 4 opens the news center and 5
 * opens this app's store listing. Cases that hand off to other apps wrap the start call in a
 * catch, falling back to a toast or to a second intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import msm.newscenter.ActivityNewCenter;
import msm.payamakyar.ActivityAbout;
import msm.payamakyar.ActivityMain;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class MainOptionsClickListener implements View.OnClickListener {
	final ActivityMain activity;

	public MainOptionsClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		TextView txtID = (TextView) v.findViewById(R.id.txtID);
		int optionID = Integer.parseInt(txtID.getText().toString().trim());

		switch (optionID) {
		case 0:
			activity.showChangesDialog(true);
			break;
		case 1:
			// Email requires a network connection; without one a short toast is shown and the
			// break skips building the intent.
			if (!activity.appState.isNetworkAvailable()) {
				CustomToast.buildToast(activity,
						activity.getString(R.string.no_net2),
						Toast.LENGTH_SHORT).show();
				break;
			}
			Intent it = new Intent(Intent.ACTION_SEND);
			it.setType("text/plain");
			String[] mailadr = { "support@mail.example" };
			it.putExtra(Intent.EXTRA_EMAIL, mailadr);
			it.putExtra(Intent.EXTRA_SUBJECT,
					activity.getString(R.string.Ganj));
			try {
				// A chooser lets the user pick the sending app; if no app handles ACTION_SEND, the
				// catch shows a toast instead.
				activity.startActivity(Intent.createChooser(it, activity.getString(R.string.send_with2)));
			} catch (ActivityNotFoundException ex) {
				CustomToast
						.buildToast(activity,
								activity.getString(R.string.no_app_for_send),
								Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			Intent aboutIntent = new Intent(activity, ActivityAbout.class);
			activity.startActivity(aboutIntent);
			break;
		case 3:
			@SuppressWarnings("unused")
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://social.example/app-page"));
			// The app-specific profile URI is tried first; if starting it throws, for example when
			// no app handles that scheme, the web page is opened instead.
			try {
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("fb://profile/100000000000000"));
				activity.startActivity(intent);
			} catch (Exception e) {
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://social.example/app-page"));
				activity.startActivity(intent);
			}
			break;
		case 4:
			Intent newIntent = new Intent(activity, ActivityNewCenter.class);
			activity.startActivity(newIntent);
			break;
		case 5:
			// The URI carries this package's name so it targets the app's own listing; any failure
			// prints the trace and shows a toast.
			try {
				Uri uri = Uri.parse("bazaar://details?id="
						+ activity.getPackageName());
				Intent goUpdate = new Intent(Intent.ACTION_EDIT, uri);
				activity.startActivity(goUpdate);
			} catch (Exception e) {
				e.printStackTrace();
				CustomToast.buildToast(activity,
						activity.getString(R.string.bazaar_sur),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

}
