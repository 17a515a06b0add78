/*
 * Rebuilds the favorites list each time the spinner selection changes. The selected spinner text
 * is matched against filterLabels to choose a provider query: sent messages (sendcount above zero)
 * or favorites (favorite above zero), both ordered most-sent first. Each row becomes a
 * MessageItem, the list goes through the activity's sortByUsage, and listViewFavoriteTab then gets
 * either a MessageListAdapter or a one-line placeholder. The activity's isAll, title and subtitle
 * fields control the query, so they must be set before the first selection.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

import msm.databases.FavoriteProvider;
import msm.payamakyar.ActivityFavorites;
import msm.payamakyar.R;

public class FavoritesSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ActivityFavorites activity;
	/**
	 * Needs at least two entries: index 0 is the sent-messages label and index 1 the favorites
	 * label, each compared by text with the spinner's selection.
	 */
	private final String[] filterLabels;

	public FavoritesSpinnerListener(ActivityFavorites activity, String[] filterLabels) {
		this.activity = activity;
		this.filterLabels = filterLabels;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		ListView listViewFavoriteTab = (ListView) activity.findViewById(R.id.listViewFavoriteTab);
		ContentResolver cr = activity.getContentResolver();
		ArrayList<MessageItem> al = new ArrayList<MessageItem>();
		
		final Spinner favoriteSpinner = (Spinner)activity.findViewById(R.id.spinnerFavorite);
		String selectedItem = (String)favoriteSpinner.getSelectedItem();
		
		// If the selected text matches neither label, cu stays null, no rows are read, and the
		// placeholder branch runs with its label left unset.
		Cursor cu = null;
		
		if(TextUtils.equals(selectedItem, filterLabels[0])) {
			// With isAll false the query is limited to the activity's selected title and
			// subtitle, which are also set on the action bar.
			if (activity.isAll == true){cu = cr.query(FavoriteProvider.CONTENT_URI, null, "sendcount > '0'", null, "sendcount DESC");}else{
				cu = cr.query(FavoriteProvider.CONTENT_URI, null, "sendcount > '0' AND title = ? AND subtitle = ?", new String[] { String.valueOf(activity.title), String.valueOf(activity.subtitle) }, "sendcount DESC");
				activity.getSupportActionBar().setTitle(activity.title);
				activity.getSupportActionBar().setSubtitle(activity.subtitle);}
		}
		if(TextUtils.equals(selectedItem, filterLabels[1])) {
			if (activity.isAll == true){cu = cr.query(FavoriteProvider.CONTENT_URI, null, "favorite > '0.0'", null, "sendcount DESC");}else{
				cu = cr.query(FavoriteProvider.CONTENT_URI, null, "favorite > '0.0' AND title = ? AND subtitle = ?", new String[] { String.valueOf(activity.title), String.valueOf(activity.subtitle) }, "sendcount DESC");
				activity.getSupportActionBar().setTitle(activity.title);
				activity.getSupportActionBar().setSubtitle(activity.subtitle);}
		}
		
		if(cu != null) {
			if (cu.moveToFirst()) {
		        do{
		        	try{
			        	MessageItem mi = new MessageItem();
			        	// The projection is null, so these indexes follow the provider's column
			        	// order: 1 title, 2 subtitle, 3 text, 4 favorite, 6 type, 7 id, 8 date.
			        	mi.id = cu.getInt(7);
			        	mi.text = cu.getString(3);
			        	mi.title = cu.getString(1);
			        	mi.subtitle = cu.getString(2);
			        	// Favorite is parsed as an int and a null reads as 0; text that does not
			        	// parse throws, and the catch below drops only that row.
			        	String favorite = cu.getString(4);
			        	if(favorite != null) {
			        		mi.favorite = Integer.parseInt(favorite);
			        	} else {
			        		mi.favorite = 0;
			        	}
			        	mi.fromUser = true;
			        	mi.type = cu.getString(6);
			        	// remote is true only when type is exactly the string 2.
			        	mi.remote = TextUtils.equals(mi.type, "2");
			        	mi.date = cu.getString(8);
			        	al.add(mi);
		        	}catch(Exception e){
		        		e.printStackTrace();
		        	}
		        }while (cu.moveToNext());
		        cu.getCount();
		    }
			cu.close();
		}
		

		ArrayList<MessageItem> sortedMessages = activity.sortByUsage(al);
		if(sortedMessages.size() != 0) {
			if (AppConfig.fontSizeLevel == 1) {
				
			}
			listViewFavoriteTab.setAdapter(new MessageListAdapter(activity, R.layout.list_message_item2, sortedMessages, activity.title));
		} else {
			// A one-element array feeds the placeholder adapter, so the list shows the matching
			// empty-state message instead of being blank.
			String[] lables = new String[1];
			if(TextUtils.equals(selectedItem, filterLabels[0])) {
				lables[0] = activity.getString(R.string.no_send1);
			}
			if(TextUtils.equals(selectedItem, filterLabels[1])) {
				lables[0] = activity.getString(R.string.no_fav1);
			}
			listViewFavoriteTab.setAdapter(new SubtitleSpinnerAdapter(activity, R.layout.spinner_subtitle_item, lables));
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
