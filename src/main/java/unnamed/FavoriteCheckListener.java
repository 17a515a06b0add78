/*
 * Saves the favorite state of one message when its checkbox is clicked. It looks up the
 * FavoriteProvider row keyed by original id and type. If that row exists, only its favorite column
 * is updated. Otherwise a new row is inserted with the message's date, text, ids, title and
 * subtitle. Checking the box on a non-remote item also increments the server's favorite count. The
 * adapter then redraws, and its getView reads the same row to restore the checkbox.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import msm.databases.FavoriteProvider;

	class FavoriteCheckListener implements View.OnClickListener {
		final MessageListAdapter adapter;
		private final ContentResolver resolver;
		private final MessageItem item;
		private final String message;
		
		FavoriteCheckListener(MessageListAdapter messagelistadapter, ContentResolver resolver, MessageItem item, String message) {
			super();
			this.adapter = messagelistadapter;
			this.resolver = resolver;
			this.item = item;
			this.message = message;
		}
		
		@Override
		public void onClick(View v) {
			try {

				Cursor cursor = resolver.query(FavoriteProvider.CONTENT_URI, null, "original_id = " + Integer.toString(item.id)
						+ " AND type = " + item.type, null, null);
				
				ContentValues values = new ContentValues();
				// By the time this runs, the click has already toggled the box, so its checked
				// state is the value to store. It is held as a float so that it is saved as "1.0"
				// or "0.0", which are the strings getView compares against.
				float favoriteValue = ((CheckBox) v).isChecked() ? 1
						: 0;

					
					if (cursor.moveToFirst()) {

						if (favoriteValue == 1) {
							// A server failure here is logged, and the local update still goes
							// ahead.
							try {
								if (!item.remote)
									adapter.webService.increaseFavoriteCount(item.id);
							} catch (Exception e) {
								e.printStackTrace();
							}
							values.put("favorite", Float.toString(1));
							((CheckBox) v).setChecked(true);
						} else {
							values.put("favorite", Float.toString(0));
							((CheckBox) v).setChecked(false);
						}
						// Only the favorite column is written, so the row's send count and message
						// details stay as they are.
						resolver.update(FavoriteProvider.CONTENT_URI, values,
								"original_id = '" + Integer.toString(item.id)
										+ "' AND type = '" + item.type + "'", null);
					} else {
						values.put("adddate", item.date);
						// message is the text the row displays, which may already have had a
						// trailing sender line removed by getView.
						values.put("message", message);
						values.put("original_id", Integer.toString(item.id));
						values.put("type", item.type);
						if (favoriteValue == 1) {
							if (!item.remote)
								adapter.webService.increaseFavoriteCount(item.id);
							values.put("favorite", Float.toString(1));
							((CheckBox) v).setChecked(true);
						}
						else {
							values.put("favorite", Float.toString(0));
							((CheckBox) v).setChecked(false);
						}
						values.put("title", item.title);
						values.put("subtitle", item.subtitle);
						resolver.insert(FavoriteProvider.CONTENT_URI, values);
					}
					adapter.notifyDataSetChanged();
					cursor.close();

			} catch (Exception ex) {
				// Any failure from the query, update or insert is only logged, and the checkbox
				// keeps the state the click gave it.
				ex.printStackTrace();

			}
		}
	}
