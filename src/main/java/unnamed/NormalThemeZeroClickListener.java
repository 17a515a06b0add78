/*
 * Selects normal theme 0, clears the normal-side marks with resetColorMarks(true), then ticks
 * normalColor1, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class NormalThemeZeroClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public NormalThemeZeroClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedNormalTheme = 0;
			activity.resetColorMarks(true);
        	activity.normalColor1.setImageResource(R.drawable.ic_tick);
	    }

}
