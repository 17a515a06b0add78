/*
 * Drag-scroll speed is 10 times w up to w of 0.8; above that it is the item count divided by
 * 0.001, so 20 items give 20000.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;

import msm.payamakyar.ActivityPrefTitles;

public class PrefTitlesScrollProfile implements DragSortListView.DragScrollProfile {
	final ActivityPrefTitles activity;

	public PrefTitlesScrollProfile (ActivityPrefTitles activity){
		this.activity = activity;
	}

	@Override
	public float getSpeed (float w, long t) {
		if (w > 0.8f) {
			return activity.titleAdapter.getCount() / 0.001f;
		}
		else
			return 10.0f * w;
	}
}
