/*
 * Handles the result of a purchase flow. A failure with any response other than -1002 shows a
 * failure message and hides progress. Other results, again excluding -1002, are checked with
 * isPurchaseValid, and a valid gold-SKU purchase sets AppConfig.initialized, marks the purchase,
 * refreshes premium state and hides progress.
 */
package unnamed;

import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

import msm.payamakyar.ActivityMain;
import msm.payamakyar.R;

public class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
	final ActivityMain activity;

	public PurchaseFinishedListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		Log.d(activity.logTag, "Purchase finished: " + result + ", purchase: "
				+ purchase);

		// Response -1002 skips both branches, so nothing is shown and progress stays as it was.
		if (result.isFailure()
				&& result.getResponse() != -1002) {
			activity.showMessage(
					null,
					activity.getResources().getString(
							R.string.in_app_purchase_fail));
			activity.showProgress(false);
			return;
		} else if (result.getResponse() != -1002) {
			if (!activity.isPurchaseValid(purchase)) {
				activity.showMessage(
						null,
						activity.getResources().getString(
								R.string.in_app_purchase_auth_fail));
				activity.showProgress(false);
				return;
			}

			Log.d(activity.logTag, "Purchase successful.");

			// A valid purchase of any other SKU passes without a message and leaves progress
			// showing.
			if (purchase.getSku().equals("ganjinehgoldversion")) {
				activity.showMessageDialog(null, activity.getString(R.string.buy_goldversion));
				AppConfig.initialized = true;

				activity.markPurchased("ganjinehgoldversion");
				ActivityMain.refreshPremium(activity);
				activity.showProgress(false);

			}
		}
	}

}
