package unnamed;

import com.example.android.trivialdrivesample.util.IabHelper.OnIabSetupFinishedListener;
import com.example.android.trivialdrivesample.util.IabResult;

import msm.payamakyar.ActivityPremium;
import msm.payamakyar.R;

public class PremiumSetupListener implements OnIabSetupFinishedListener
{
	final ActivityPremium premium;
	
	public PremiumSetupListener(ActivityPremium premium)
	{
		this.premium = premium;
	}
	
	@Override
	public void onIabSetupFinished(IabResult result) 
	{
		// Response 3 gets its own message and is tested before the general failure check; success
		// queries the inventory.
		if(result.getResponse() == 3)
			premium.showMessage(null, premium.getResources().getString(R.string.no_bazaar2));
		else if (!result.isSuccess())
			premium.showMessage(null, premium.getResources().getString(R.string.in_app_start_fail));
		else
			premium.iabHelper.queryInventoryAsync(premium.inventoryListener);
	}
}
