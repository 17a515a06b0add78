/*
 * Lets the user reorder and remove title entries in a drag-sort list backed directly by
 * AppConfig.items. The drop, remove and scroll-profile listeners each hold this activity, so they
 * can use its public adapter and preferences editor.
 */
package msm.payamakyar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DragScrollProfile;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.mobeta.android.dslv.DragSortListView.RemoveListener;

import unnamed.AppConfig;
import unnamed.PrefTitlesDropListener;
import unnamed.PrefTitlesRemoveListener;
import unnamed.PrefTitlesScrollProfile;
import unnamed.TitleToggleAdapter;

public class ActivityPrefTitles extends SherlockActivity {
	
    public TitleToggleAdapter titleAdapter;
    public SharedPreferences.Editor editor;
    
    /**
     * Public static preference keys for the title order, its changed flag and the first-run flag.
     */
    public static String CURRENT_ORDER_KEY = "pref_current_order";
    public static String ORDER_CHANGED_KEY = "pref_order_changed";
    public static String FIRST_TIME_KEY = "pref_is_first_time1";
    
    /**
     * Created when the activity is constructed, each holding this activity before onCreate runs.
     */
    private DropListener onDrop = new PrefTitlesDropListener(this);
    private RemoveListener onRemove = new PrefTitlesRemoveListener(this);
    private DragScrollProfile ssProfile = new PrefTitlesScrollProfile(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		if (AppConfig.fontSizeLevel == 1)
			setContentView(R.layout.activity_pref_titles);
		
		// AppConfig.items is already in the saved order; the listeners reorder it in place.
		editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		// The adapter wraps AppConfig.items itself, so a reorder changes the shared list.
		titleAdapter = new TitleToggleAdapter(this, R.layout.list_title_toggle_item, AppConfig.items);
		DragSortListView list = (DragSortListView) findViewById(R.id.dragListTitles);
		list.setDropListener(onDrop);
		list.setRemoveListener(onRemove);
		list.setDragScrollProfile(ssProfile);
		list.setAdapter(titleAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
