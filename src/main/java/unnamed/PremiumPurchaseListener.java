/*
 * Handles the end of a billing purchase flow for the premium activity. A failure shows an error
 * and stops loading. A successful purchase must pass developer-payload verification first. For the
 * gold SKU it then saves a record, sets the global premium flag, shows a confirmation, refreshes
 * the gold state and logs an analytics event.
 */
package unnamed;

import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper.OnIabPurchaseFinishedListener;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.payamakyar.ActivityPremium;
import msm.payamakyar.R;

public class PremiumPurchaseListener implements OnIabPurchaseFinishedListener
{
	final ActivityPremium premium;
	
	public PremiumPurchaseListener(ActivityPremium premium)
	{
		this.premium = premium;
	}
	
	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	{
		Log.d(premium.logTag, "Purchase finished: " + result + ", purchase: " + purchase);

		// Response -1002 skips both branches, so nothing is shown and the loading state is left as
		// it is. Any other failure reports the generic purchase error.
		if(result.isFailure() && result.getResponse() != -1002)
		{
			premium.showMessage(null, premium.getResources().getString(R.string.in_app_purchase_fail));
			
			premium.setLoading(false);
			
			return;
		}
		
		else if(result.getResponse() != -1002)
		{

			if(!premium.verifyDeveloperPayload(purchase))
			{
				premium.showMessage(null, premium.getResources().getString(R.string.in_app_purchase_auth_fail));
				
				premium.setLoading(false);
				
				return;
			}
	
			Log.d(premium.logTag, "Purchase successful.");
	
			if(purchase.getSku().equals("ganjinehgoldversion")) 
			{
				premium.savePurchaseRecord("ganjinehgoldversion");
				
				AppConfig.initialized = true;
				
				premium.showMessageDialog(null, premium.getString(R.string.buy_goldversion));
				
				ActivityPremium.invokeShowGoldState(premium);
				
				// Analytics errors are printed and swallowed so that they cannot prevent
				// setLoading(false) below.
				try
				{
					EasyTracker easyTracker = EasyTracker.getInstance(premium);
					easyTracker.send(MapBuilder.createEvent("Go_To_Premium", "Buy OK", "", 1L).build());
				}
				
				catch(Exception ex)
				{ex.printStackTrace();}
				
				premium.setLoading(false);
			}
		}
	}
}
