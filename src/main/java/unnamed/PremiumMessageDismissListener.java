/*
 * Handles clicks on a button inside a premium-screen dialog. It keeps the dialog it was built with
 * and closes it on any click of the view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityPremium;

public class PremiumMessageDismissListener implements OnClickListener
{
	final ActivityPremium premium;
	
	private final Dialog dialog;
	
	public PremiumMessageDismissListener(ActivityPremium premium, Dialog dialog)
	{
		this.premium = premium;
		this.dialog = dialog;
	}
	
	/**
	 * Only dismisses the dialog; the stored activity reference is not used here.
	 */
	@Override
	public void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
