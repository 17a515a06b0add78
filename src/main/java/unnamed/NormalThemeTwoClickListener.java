/*
 * Selects normal theme 2, clears the normal-side marks with resetColorMarks(true), then ticks
 * normalColor3, so each view number is one above its theme index.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityOnline;
import msm.payamakyar.R;

public class NormalThemeTwoClickListener implements View.OnClickListener {
		final ActivityOnline activity;

		public NormalThemeTwoClickListener (ActivityOnline activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.selectedNormalTheme = 2;
			activity.resetColorMarks(true);
        	activity.normalColor3.setImageResource(R.drawable.ic_tick);
	    }

}
