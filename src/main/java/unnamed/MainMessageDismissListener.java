/*
 * Click handler bound at construction to one Dialog. A click closes that dialog and calls nothing
 * on the activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import msm.payamakyar.ActivityMain;

/**
 * Click handler that only dismisses the dialog it was created with.
 */
public class MainMessageDismissListener implements View.OnClickListener {
	final ActivityMain activity;

	private final Dialog dialog;

	public MainMessageDismissListener(ActivityMain activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
