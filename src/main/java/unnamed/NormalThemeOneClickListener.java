/*
 * Selects normal theme 1, clears the normal-side marks with resetColorMarks(true), then ticks
 * normalColor2, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class NormalThemeOneClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public NormalThemeOneClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedNormalTheme = 1;
			activity.resetColorMarks(true);
        	activity.normalColor2.setImageResource(R.drawable.ic_tick);
	    }

}
