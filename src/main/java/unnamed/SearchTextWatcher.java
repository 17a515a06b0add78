/*
 * Searches all messages as the user types in the search activity. Each change queries the local
 * message database and the user-created content provider for messages that contain the text,
 * newest id first. The merged results go to the result list, or a single no-result row when
 * nothing matches. Local rows come first, then provider rows, and each row is tagged with its
 * source.
 */
package unnamed;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import msm.databases.UserCreatedProvider;
import msm.payamakyar.ActivitySearch;
import msm.payamakyar.R;

public class SearchTextWatcher implements TextWatcher
{
	final ActivitySearch search;
	
	public SearchTextWatcher(ActivitySearch search)
	{
		this.search = search;
	}
	
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(Object value)
	{
		// Example: the text it's becomes it''s, so the selection reads message LIKE '%it''s%'.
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
			// An empty field runs no query and the list keeps its previous adapter.
			if(s == null || s.length() == 0) return;
			
			else
			{
				ArrayList<MessageItem> mylist = new ArrayList<MessageItem>();
				
				MessageDatabase database = new MessageDatabase(search);
				database.open();
				
				// The typed text sits between % wildcards, so any message containing it matches. A
				// % or _ typed by the user also acts as a LIKE wildcard.
				Cursor cursor = database.query(null, "message LIKE " + "'%" + escapeSql(s) + "%'", null, null, null, "id DESC");
				
				Cursor cursor2 = search.contentResolver.query(UserCreatedProvider.CONTENT_URI, null, "message LIKE " + "'%" + escapeSql(s) + "%'", null, "id DESC");
				
				MessageItem mynews = null;
				
				if(cursor != null)
				{
					if(cursor.moveToFirst())
					{
						do
						{
							try
							{
								mynews = new MessageItem();
								
								// Columns read as 0 id, 1 title, 2 subtitle, 3 message, 4 date;
								// type "1" marks local rows.
								mynews.id = cursor.getInt(0);
								mynews.text = cursor.getString(3);
								mynews.title = cursor.getString(1);
								mynews.subtitle = cursor.getString(2);
								mynews.type = "1";
								mynews.date = cursor.getString(4);
								// number stays 0 here, while the messages-screen search numbers
								// its hits from 1.
								mynews.number = 0;
								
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
								// Type "2" marks rows from the user-created provider.
								mynews.type = "2";
								// remote is set only on provider rows; local rows keep the
								// default.
								mynews.remote = true;
								mynews.date = cursor2.getString(4);
								mynews.number = 0;
								
								mylist.add(mynews);
							}
							
							catch(Exception ex)
							{ex.printStackTrace();}
						}
						
						while (cursor2.moveToNext());
					}
				}
				
				cursor2.close();
				
				MessageListAdapter myNewsListAdapter = null;
				SubtitleSpinnerAdapter adapter = null;
				
				// With no matches, one no-result string is shown through a spinner adapter instead
				// of a message adapter.
				if(mylist.size() == 0)
				{
					adapter = new SubtitleSpinnerAdapter(search, R.layout.spinner_subtitle_item, new String[]{search.getString(R.string.no_result_search)});
					
					search.resultList.setAdapter(adapter);
				}
				
				if(mylist.size() != 0)
				{
					// Passes an empty string as the last argument, where the messages-screen
					// search passes its current title.
					myNewsListAdapter = new MessageListAdapter(search, R.layout.list_message_item2, mylist, "");
					
					search.resultList.setAdapter(myNewsListAdapter);
				}
			}
		}
		
		catch(Exception ex)
		{}
	}
}
