/*
 * Selects sent theme 3, clears the sent-side marks with resetColorMarks(false), then ticks
 * sentColor4, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class SentThemeThreeClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public SentThemeThreeClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedSentTheme = 3;
			activity.resetColorMarks(false);
        	activity.sentColor4.setImageResource(R.drawable.ic_tick);
	    }
}
