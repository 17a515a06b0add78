package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.newscenter.ActivityNewCenter;
import msm.payamakyar.ActivityMain;

/**
 * Click handler that commits PREF_SHOW_NEWS as false, opens the news activity and hides the news
 * frame.
 */
public class NewsButtonClickListener implements View.OnClickListener {
	final ActivityMain activity;
	
	public NewsButtonClickListener (ActivityMain activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        // The flag is committed before the news activity starts, so it is stored even if starting
        // the activity fails.
        activity.prefsEditor.putBoolean("PREF_SHOW_NEWS", false);
        activity.prefsEditor.commit();
        Intent intent = new Intent(activity, ActivityNewCenter.class);
        activity.startActivity(intent); 
        activity.newsFrame.setVisibility(View.GONE);
        
        // Google Analytics
		try {
			// Tracking errors are caught and only printed, so the click still completes.
			EasyTracker easyTracker = EasyTracker.getInstance(activity);
			// MapBuilder.createEvent().build() returns a Map of event fields and values
			// that are set and sent with the hit.
			easyTracker.send(MapBuilder
			  .createEvent("Button_Pressed",     // Event category (required)
			               "News Button",  // Event action (required)
			               "",   // Event label
			               1L)            // Event value
			  .build());
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
