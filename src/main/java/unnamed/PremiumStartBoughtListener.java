/*
 * Logs a "Start Bought" analytics event, then runs the activity's upgrade-purchase step. An
 * analytics failure is printed and swallowed, so the upgrade step still runs.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.payamakyar.ActivityPremium;

public class PremiumStartBoughtListener implements OnClickListener
{
	final ActivityPremium premium;
	
	public PremiumStartBoughtListener(ActivityPremium premium)
	{
		this.premium = premium;
	}
	
	@Override
	public void onClick(View view)
	{
		try
		{
			EasyTracker easyTracker = EasyTracker.getInstance(premium);
			easyTracker.send(MapBuilder.createEvent("Go_To_Premium", "Start Bought", "", 1L).build());
		}
		
		catch(Exception ex)
		{ex.printStackTrace();}
		
		ActivityPremium.invokeUpgradePurchase(premium);
	}
}
