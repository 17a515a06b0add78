/*
 * Completes the in-app billing inventory query. On failure it returns at once, leaving
 * AppConfig.initialized and the progress indicator unchanged. On success it sets the flag from
 * whether a valid gold-SKU purchase exists, records premium state when it does, then refreshes
 * premium UI and hides progress.
 */
package unnamed;

import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.payamakyar.ActivityMain;

public class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
	final ActivityMain activity;

	public InventoryQueryListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d(activity.logTag, "Query inventory finished.");

		// Is it a failure?
		if (result.isFailure()) {
			return;
		}

		Log.d(activity.logTag, "Query inventory was successful.");

		// Do we have the premium upgrade?
		Purchase premiumPurchase = inventory.getPurchase("ganjinehgoldversion");
		// Both conditions must hold; a missing or invalid purchase sets the flag to false,
		// clearing any earlier true value.
		AppConfig.initialized = (premiumPurchase != null && activity
				.isPurchaseValid(premiumPurchase));
		Log.d(activity.logTag, "User is " + (AppConfig.initialized ? "PREMIUM" : "NOT PREMIUM"));

		if (AppConfig.initialized) {
			// An analytics failure is only printed, so markPurchased below still runs.
			try {
				EasyTracker.getInstance(activity).send(
						MapBuilder
								.createEvent("Go_To_Premium",
										"From mGotInventory", "", 1L)
								.build());
			} catch (Exception e) {
				e.printStackTrace();
			}

			activity.markPurchased("ganjinehgoldversion");
		}

		// Runs for premium and non-premium users alike, so the UI matches the flag just computed.
		ActivityMain.refreshPremium(activity);

		activity.showProgress(false);
		Log.d(activity.logTag, "Initial inventory query finished; enabling main UI.");
	}
}
