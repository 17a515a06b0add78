/*
 * Opens the help activity with help type "SmsPanel" when the messages screen's menu item is
 * clicked. Returning false reports the click as not consumed.
 */
package unnamed;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityHelp;
import msm.payamakyar.ActivityShowMessages;

public class ShowMessagesHelpMenuListener implements OnMenuItemClickListener
{
	final ActivityShowMessages messages;
	
	public ShowMessagesHelpMenuListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		Intent intent = new Intent(messages, ActivityHelp.class);
		
		intent.putExtra(ActivityHelp.extraHelpType, "SmsPanel");
		
		messages.startActivity(intent);
		
		return false;
	}
}
