/*
 * Logs a "Start Buy" analytics event, then launches the activity's purchase flow. An analytics
 * failure is printed and swallowed, so the purchase still launches.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.payamakyar.ActivityPremium;

public class PremiumStartBuyListener implements OnClickListener
{
	final ActivityPremium premium;
	
	public PremiumStartBuyListener(ActivityPremium premium)
	{
		this.premium = premium;
	}
	
	@Override
	public void onClick(View view)
	{
		try
		{
			EasyTracker easyTracker = EasyTracker.getInstance(premium);
			easyTracker.send(MapBuilder.createEvent("Go_To_Premium", "Start Buy", "", 1L).build());
		}
		
		catch(Exception ex)
		{ex.printStackTrace();}
		
		ActivityPremium.invokeLaunchPurchase(premium);
	}
}
