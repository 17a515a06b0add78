package unnamed;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.payamakyar.ActivityMain;

/**
 * Click handler that hides the caution image and commits PREF_SHOW_CAUTION as false, so the
 * caution is stored as dismissed.
 */
public class CautionButtonClickListener implements View.OnClickListener {
	final ActivityMain activity;
	
	public CautionButtonClickListener (ActivityMain activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.importantImage.setVisibility(View.GONE);
        activity.appState.saveState();
        activity.prefsEditor.putBoolean("PREF_SHOW_CAUTION", false);
        activity.prefsEditor.commit();
        
        // Google Analytics
		try {
			// Tracking errors are caught and only printed, so they never undo the saved state or
			// the committed preference.
			EasyTracker easyTracker = EasyTracker.getInstance(activity);
			// MapBuilder.createEvent().build() returns a Map of event fields and values
			// that are set and sent with the hit.
			easyTracker.send(MapBuilder
			  .createEvent("Button_Pressed",     // Event category (required)
			               "Caution Button",  // Event action (required)
			               "",   // Event label
			               1L)            // Event value
			  .build());
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
