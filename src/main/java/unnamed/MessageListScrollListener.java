/*
 * Saves the first visible row of the messages list into the messages activity's private
 * preferences on every scroll callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import msm.payamakyar.ActivityShowMessages;

public class MessageListScrollListener implements OnScrollListener
{
	final ActivityShowMessages messages;
	
	public MessageListScrollListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if(messages.fromUserCreated == true)
		{
			SharedPreferences.Editor editor = messages.getPreferences(Context.MODE_PRIVATE).edit();
			
			// The key joins title, subtitle and the message-number key, and a trailing "u" keeps
			// user-created lists apart from the others. commit writes synchronously on each scroll
			// event.
			editor.putInt(messages.title + messages.subtitle + ActivityShowMessages.getMessageNumberKey(messages) + "u", firstVisibleItem);
			
			editor.commit();
		}
		
		else
		{
			SharedPreferences.Editor editor = messages.getPreferences(Context.MODE_PRIVATE).edit();
			
			editor.putInt(messages.title + messages.subtitle + ActivityShowMessages.getMessageNumberKey(messages), firstVisibleItem);
			
			editor.commit();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
	}
}
