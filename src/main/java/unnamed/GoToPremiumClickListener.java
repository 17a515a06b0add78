/*
 * Opens the premium activity from the messages activity when a view is clicked, using an explicit
 * intent that the messages activity starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import msm.payamakyar.ActivityPremium;
import msm.payamakyar.ActivityShowMessages;

public class GoToPremiumClickListener implements OnClickListener
{
	final ActivityShowMessages messages;
	
	public GoToPremiumClickListener(ActivityShowMessages messages)
	{
		this.messages = messages;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent premium = new Intent(messages, ActivityPremium.class);
		
		messages.startActivity(premium);
	}
}
