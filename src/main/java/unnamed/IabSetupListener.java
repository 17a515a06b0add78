package unnamed;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;

import msm.payamakyar.ActivityMain;

public class IabSetupListener implements IabHelper.OnIabSetupFinishedListener {
	final ActivityMain activity;

	public IabSetupListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		// Response 3 ends setup without querying inventory, as does any other failure. Only
		// success starts the asynchronous inventory query.
		if (result.getResponse() == 3 ) {
		} else {
			if (!result.isSuccess()) {
				// Oh noes, there was a problem.
				return;
			}
			// all is well, we can query inventory
			activity.billingHelper.queryInventoryAsync(activity.mGotInventoryListener);
		}
	}
}
