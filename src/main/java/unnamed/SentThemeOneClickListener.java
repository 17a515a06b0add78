/*
 * Selects sent theme 1, clears the sent-side marks with resetColorMarks(false), then ticks
 * sentColor2, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class SentThemeOneClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public SentThemeOneClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedSentTheme = 1;
			activity.resetColorMarks(false);
        	activity.sentColor2.setImageResource(R.drawable.ic_tick);
	    }
}
