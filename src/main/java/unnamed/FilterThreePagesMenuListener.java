/*
 * Menu handler for filter mode 3 of ActivityShowMessages. When built with sortEnabled true, it
 * switches the static mode and reloads the list; otherwise it passes the activity to
 * openPremiumFor.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class FilterThreePagesMenuListener implements OnMenuItemClickListener
{
	final ActivityShowMessages messages;
	
	/**
	 * Fixed at construction, so this listener always takes the same branch.
	 */
	private final boolean sortEnabled;
	
	public FilterThreePagesMenuListener(ActivityShowMessages messages, boolean sortEnabled)
	{
		this.messages = messages;
		
		this.sortEnabled = sortEnabled;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// When enabled, set the shared static filter mode to 3 and reload; false leaves the
		// item unconsumed.
		if(sortEnabled == true)
		{
			ActivityShowMessages.filterMode = 3;
			
			messages.loadMessages();
		}
	
		else {ActivityShowMessages.openPremiumFor(messages);}
		
		return false;
	}

}
