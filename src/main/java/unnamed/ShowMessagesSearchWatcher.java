/*
 * Filters the messages activity's list as the user types. Each change searches the local message
 * database and the user-created provider for messages that contain the text, limited to the
 * activity's current title and subtitle. Hits are numbered 1, 2, 3 across both sources and
 * installed as the activity's adapter. When nothing matches, a single no-result row is shown
 * instead.
 */
package unnamed;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;

import java.util.ArrayList;

import msm.databases.UserCreatedProvider;
import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class ShowMessagesSearchWatcher implements TextWatcher
{
	final ActivityShowMessages messages;
	
	public ShowMessagesSearchWatcher(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(Object value)
	{
		return String.valueOf(value).replace("'", "''");
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		try
		{
			// == compares references, so an empty Editable does not return here. Its query becomes
			// LIKE '%%', which matches every message with the current title and subtitle.
			if(s == "" || s == null) return;
			
			else
			{
				ArrayList<MessageItem> mylist = new ArrayList<MessageItem>();
				
				MessageDatabase database = new MessageDatabase(messages);
				database.open();
		        
				// Example with text hi, title A and subtitle B: message LIKE '%hi%' AND title =
				// 'A' AND subtitle = 'B', ordered newest id first.
				Cursor cursor = database.query(null, "message LIKE " + "'%" + escapeSql(s) + "%'" + " AND title = " + "'" + escapeSql(messages.title) + "'" + " AND subtitle = " + "'" + escapeSql(messages.subtitle) + "'", null, null, null, "id DESC");
		        
				// The provider receives the same selection string, so both sources are filtered
				// the same way.
				Cursor cursor2 = messages.contentResolver.query(UserCreatedProvider.CONTENT_URI, null, "message LIKE " + "'%" + escapeSql(s) + "%'" + " AND title = " + "'" + escapeSql(messages.title) + "'" + " AND subtitle = " + "'" + escapeSql(messages.subtitle) + "'", null, "id DESC");
		        
				MessageItem mynews = null;
		        
				// z keeps counting across both cursors. If three local rows match, the first
				// provider row gets number 4.
				int z = 1;
		        
				if(cursor != null)
				{
					if(cursor.moveToFirst())
					{
						do
						{
							try
							{
								mynews = new MessageItem();
								
								mynews.id = cursor.getInt(0);
								mynews.text = cursor.getString(3);
								mynews.title = cursor.getString(1);
								mynews.subtitle = cursor.getString(2);
								// Type "1" marks local database rows, "2" below marks
								// user-created provider rows.
								mynews.type = "1";
								mynews.number = z;
								mynews.date = cursor.getString(4);
								
								z = z + 1;
								
								mylist.add(mynews);
							}
							
							catch(Exception ex)
							{ex.printStackTrace();}
						}
						
						while (cursor.moveToNext());
					}
				}
				
				cursor.close();
				
				database.close();
				
				if(cursor2 != null)
				{
					if(cursor2.moveToFirst())
					{
						do
						{
							try
							{
								mynews = new MessageItem();
								
								mynews.id = cursor2.getInt(0);
								mynews.text = cursor2.getString(3);
								mynews.title = cursor2.getString(1);
								mynews.subtitle = cursor2.getString(2);
								mynews.type = "2";
								mynews.remote = true;
								
								mynews.number = z;
								
								z = z + 1;
								
								mynews.date = cursor2.getString(4);
								
								mylist.add(mynews);
							}
							
							catch(Exception ex)
							{ex.printStackTrace();}
						}
						
						while (cursor2.moveToNext());
					}
				}
				
				cursor2.close();
				
				SubtitleSpinnerAdapter adapter = null;
				
				ListView list = (ListView) messages.findViewById(R.id.listViewShowMessages);
				
				if(mylist.size() != 0)
				{
					// The new adapter is stored on the activity before it is set on the list, so
					// later getAdapter calls return these search results.
					ActivityShowMessages.setAdapter(messages, new MessageListAdapter(messages, R.layout.list_message_item2, mylist, messages.title));
					list.setAdapter(ActivityShowMessages.getAdapter(messages));
					ActivityShowMessages.getAdapter(messages).notifyDataSetChanged();
				}
				
				if(mylist.size() == 0)
				{
					// With no hits, the list shows one no-result row, and the adapter stored on
					// the activity is left unchanged.
					adapter = new SubtitleSpinnerAdapter(messages, R.layout.spinner_subtitle_item, new String[] {messages.getString(R.string.search_no_result)});
					
					list.setAdapter(adapter);
				}
			}
		}
	
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
