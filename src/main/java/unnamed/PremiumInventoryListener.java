/*
 * Handles the billing inventory query result for the premium activity. On failure it shows the
 * error and returns without clearing the loading state. Otherwise it sets the global premium flag
 * from the owned purchase, saves a record when premium, refreshes the gold-state view and stops
 * loading.
 */
package unnamed;

import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper.QueryInventoryFinishedListener;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import msm.payamakyar.ActivityPremium;

public class PremiumInventoryListener implements QueryInventoryFinishedListener
{
	final ActivityPremium premium;
	
	public PremiumInventoryListener(ActivityPremium premium)
	{
		this.premium = premium;
	}
	
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
	{
		Log.d(premium.logTag, "Query inventory finished.");
		
		if(result.isFailure())
		{
			premium.showMessage(null, "Failed to query inventory: " + result);
			
			return;
		}
		
		Log.d(premium.logTag, "Query inventory was successful.");
		
		Purchase purchase = inventory.getPurchase("ganjinehgoldversion");
		
		// Premium only when the "ganjinehgoldversion" purchase exists and its developer payload
		// verifies. A null purchase short-circuits before verification is called.
		AppConfig.initialized = (purchase != null && premium.verifyDeveloperPayload(purchase));
		
		Log.d(premium.logTag, "User is " + (AppConfig.initialized ? "PREMIUM" : "NOT PREMIUM"));

		if(AppConfig.initialized) premium.savePurchaseRecord("ganjinehgoldversion");
		
		ActivityPremium.invokeShowGoldState(premium);
		
		premium.setLoading(false);
		
		Log.d(premium.logTag, "Initial inventory query finished; enabling main UI.");
	}
}
