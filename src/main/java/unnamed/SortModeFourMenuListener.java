package unnamed;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class SortModeFourMenuListener implements OnMenuItemClickListener
{
	final ActivityShowMessages messages;
	
	private final boolean sortEnabled;
	
	public SortModeFourMenuListener(ActivityShowMessages messages, boolean sortEnabled)
	{
		this.messages = messages;
		
		this.sortEnabled = sortEnabled;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// With sorting enabled, set the shared static sort mode to 4 and reload; false leaves the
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
