/*
 * Shares a message through the system chooser when a row's send button is clicked, after counting
 * the send. For non-remote items it first asks the server to increment its sent count. Locally it
 * increments the sendcount column of the FavoriteProvider row with this original id and type. If
 * no such row exists, it inserts one with sendcount "1" and the message details. It then redraws
 * the list so getView shows the new count, and starts an ACTION_SEND chooser with the trimmed
 * text.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import msm.databases.FavoriteProvider;
import msm.payamakyar.R;

class SendClickListener implements View.OnClickListener {

        final MessageListAdapter adapter;
        private final MessageItem item;
		private final ContentResolver resolver;
		private final String text;

        SendClickListener(MessageListAdapter messagelistadapter, MessageItem item, ContentResolver resolver, String text) {
            super();
            this.adapter = messagelistadapter;
            this.item = item;
            this.resolver = resolver;
            this.text = text;
        }
        
		@Override
		public void onClick(View v) {
           
            	
            // A server failure is only logged, and the local count and the share still happen.
            try {
                if (!item.remote)
                    adapter.webService.increaseSentCount(item.id);
            } catch (Exception e1) {
                
                e1.printStackTrace();
            }

            try {

                Cursor cursor = resolver.query(FavoriteProvider.CONTENT_URI, null, "original_id = " + Integer.toString(item.id)
                        + " AND type = " + item.type, null, null);
                ContentValues values = new ContentValues();
                
                if (cursor.moveToFirst()) {
                	// Column 4 is the same column getView displays as the send count.
                	String count = cursor.getString(4);
                	int sendCount = 0;
                	// a null count is taken as 0
                	if (count != null) sendCount = Integer.parseInt(count);
                	// Example: a stored "3" becomes 4 and is written back as "4".
                	sendCount++;
                	values.put("sendcount", Integer.toString(sendCount));
                	// Only sendcount is written, so a favorite flag set by FavoriteCheckListener
                	// is kept.
                	resolver.update(FavoriteProvider.CONTENT_URI, values,
							"original_id = '" + Integer.toString(item.id)
									+ "' AND type = '" + item.type + "'", null);
                } else {
                	// Unlike FavoriteCheckListener's insert, no favorite value is put into this
                	// row.
                	values.put("adddate", item.date);
					values.put("message", text);
					values.put("original_id", Integer.toString(item.id));
					values.put("type", item.type);
					values.put("sendcount", "1");
					values.put("title", item.title);
					values.put("subtitle", item.subtitle);
					resolver.insert(FavoriteProvider.CONTENT_URI, values);
                }
                adapter.notifyDataSetChanged();
                cursor.close();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // NEW_TASK is added to both intents because startActivity is called on the
                // adapter's context rather than on an Activity.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text.trim());
                adapter.context.startActivity(Intent
                		.createChooser(sendIntent, adapter.context.getString(R.string.send_with))
                		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            catch (Exception ex) {
                
                // If the query, update or number parse fails, the chooser is never opened and the
                // error is only logged.
                ex.printStackTrace();
            }
        }
    }
