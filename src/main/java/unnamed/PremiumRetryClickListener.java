/*
 * Retries billing setup from the premium activity's no-network screen. With a connection it starts
 * setup again and swaps the no-network layout for the two purchase buttons. Without one it shows a
 * short no-network toast.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import msm.payamakyar.ActivityPremium;
import msm.payamakyar.R;

public class PremiumRetryClickListener implements OnClickListener
{
	final ActivityPremium premium;
	
	public PremiumRetryClickListener(ActivityPremium premium)
	{
		this.premium = premium;
	}
	
	@Override
	public void onClick(View view)
	{
		if(premium.isNetworkAvailable())
		{
			ActivityPremium.invokeSetupBilling(premium);
			
			premium.uyBoughtButton.setVisibility(View.VISIBLE);
			premium.uyButton.setVisibility(View.VISIBLE);
			premium.uyNoNetLayout.setVisibility(View.GONE);
		}
		
		else
		{
			CustomToast.buildToast(premium, premium.getResources().getString(R.string.error_no_net), Toast.LENGTH_SHORT).show();
		}
	}
}
