/*
 * Moves a removed title to the end of the adapter rather than deleting it, then saves the new
 * order and a changed flag.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityPrefTitles;

public class PrefTitlesRemoveListener implements DragSortListView.RemoveListener {
	final ActivityPrefTitles activity;

	public PrefTitlesRemoveListener (ActivityPrefTitles activity){
		this.activity = activity;
	}

	@Override
	public void remove (int which) {
		TitleItem item = (TitleItem) activity.titleAdapter.getItem(which);
		
		// Move the removed item to the end of the list
		activity.titleAdapter.remove(item);
		activity.titleAdapter.add(item);
		
		// Same format as the drop listener: each title is followed by "###", e.g. "A###B###".
		String titlesOrder = "";
		for (int i = 0; i < activity.titleAdapter.getCount(); i++){
			titlesOrder = titlesOrder + ((TitleItem)activity.titleAdapter.getItem(i)).title + "###";
		}
		activity.editor.putString(ActivityPrefTitles.CURRENT_ORDER_KEY, titlesOrder);
		activity.editor.putBoolean(ActivityPrefTitles.ORDER_CHANGED_KEY, true);
		activity.editor.commit();
	}
}
