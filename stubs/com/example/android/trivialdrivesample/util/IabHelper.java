// Stand-in for the in-app billing helper (IabHelper): no store is reached. Setup succeeds, the
// inventory holds no purchase and a purchase flow ends as cancelled, unless a test has called
// setTestPurchase; then the inventory holds that purchase and the flow for its sku succeeds.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	private static final String TAG = "IabHelper";
	private static Purchase testPurchase;
	private boolean debug;

	// For tests only: a null sku clears the purchase again.
	public static void setTestPurchase(String sku, String developerPayload) {
		testPurchase = sku == null ? null : new Purchase(sku, developerPayload);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Answers at once on the calling thread, where the real helper first binds to the billing
		// service and answers later.
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(testPurchase));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		if (debug)
			Log.d(TAG, "launchPurchaseFlow " + sku);
		Purchase p = testPurchase;
		if (p != null && p.getSku().equals(sku))
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), p);
		else
			listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false, as the purchase flow has already answered its listener; the real helper
		// finishes a purchase here for its own request code.
		return false;
	}

	public void dispose() {
	}
}
