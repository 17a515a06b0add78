/*
 * Selects sent theme 0, clears the sent-side marks with resetColorMarks(false), then ticks
 * sentColor1, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class SentThemeZeroClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public SentThemeZeroClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedSentTheme = 0;
			activity.resetColorMarks(false);
        	activity.sentColor1.setImageResource(R.drawable.ic_tick);
	    }
}
