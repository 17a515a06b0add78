/*
 * Menu handler for filter mode 4 of ActivityShowMessages. When built with sortEnabled true, it
 * switches the static mode and reloads the list; otherwise it passes the activity to
 * openPremiumFor.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class FilterFourPagesMenuListener implements OnMenuItemClickListener
{
	final ActivityShowMessages messages;
	
	/**
	 * Fixed at construction, so this listener always takes the same branch.
	 */
	private final boolean sortEnabled;
	
	public FilterFourPagesMenuListener(ActivityShowMessages messages, boolean sortEnabled)
	{
		this.messages = messages;
		
		this.sortEnabled = sortEnabled;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// When enabled, set the shared static filter mode to 4 and reload; false leaves the
		// item unconsumed.
		if(sortEnabled == true)
		{
			ActivityShowMessages.filterMode = 4;
			
			messages.loadMessages();
		}
	
		else {ActivityShowMessages.openPremiumFor(messages);}
		
		return false;
	}

}
