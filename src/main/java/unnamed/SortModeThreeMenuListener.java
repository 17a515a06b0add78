package unnamed;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class SortModeThreeMenuListener implements OnMenuItemClickListener
{
	final ActivityShowMessages messages;
	
	private final boolean sortEnabled;
	
	public SortModeThreeMenuListener(ActivityShowMessages messages, boolean sortEnabled)
	{
		this.messages = messages;
		
		this.sortEnabled = sortEnabled;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// With sorting enabled, set the shared static sort mode to 3 and reload; false leaves the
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
