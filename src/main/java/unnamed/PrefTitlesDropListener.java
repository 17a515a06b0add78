/*
 * Moves a dragged title to its drop position in the adapter, then saves the full order to
 * preferences together with a changed flag.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityPrefTitles;

public class PrefTitlesDropListener implements DragSortListView.DropListener {
	final ActivityPrefTitles activity;

	public PrefTitlesDropListener (ActivityPrefTitles activity){
		this.activity = activity;
	}

	@Override
	public void drop (int from, int to) {
		// Get the dragged item
		TitleItem source = (TitleItem) activity.titleAdapter.getItem(from);
		
		activity.titleAdapter.notifyDataSetChanged();
		activity.titleAdapter.remove(source);
		activity.titleAdapter.insert(source, to);
		
		// Each title is followed by "###", so titles A and B are saved as "A###B###", with a
		// trailing separator.
		String titlesOrder = "";
		for (int i = 0; i < activity.titleAdapter.getCount(); i++){
			titlesOrder = titlesOrder + ((TitleItem)activity.titleAdapter.getItem(i)).title + "###";
		}
		activity.editor.putString(ActivityPrefTitles.CURRENT_ORDER_KEY, titlesOrder);
		activity.editor.putBoolean(ActivityPrefTitles.ORDER_CHANGED_KEY, true);
		activity.editor.commit();
	}
}
