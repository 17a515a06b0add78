/*
 * Selects normal theme 3, clears the normal-side marks with resetColorMarks(true), then ticks
 * normalColor4, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class NormalThemeThreeClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public NormalThemeThreeClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedNormalTheme = 3;
			activity.resetColorMarks(true);
        	activity.normalColor4.setImageResource(R.drawable.ic_tick);
        }

}
