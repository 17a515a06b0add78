/*
 * Selects sent theme 2, clears the sent-side marks with resetColorMarks(false), then ticks
 * sentColor3, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class SentThemeTwoClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public SentThemeTwoClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedSentTheme = 2;
			activity.resetColorMarks(false);
        	activity.sentColor3.setImageResource(R.drawable.ic_tick);
	    }
}
