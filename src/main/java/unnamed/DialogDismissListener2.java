package unnamed;

import android.app.Dialog;
import android.view.View;

import msm.payamakyar.ActivityMain;

/**
 * Click handler that only dismisses the dialog it was created with.
 */
public class DialogDismissListener2 implements View.OnClickListener {
	final ActivityMain activity;

	private final Dialog dialog;

	public DialogDismissListener2(ActivityMain activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
