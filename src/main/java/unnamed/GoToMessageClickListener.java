/*
 * Scrolls the messages list to the 1-based position typed into a text field when a view is
 * clicked. When the field is empty or cannot be parsed, it writes "1" back into the field.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;

import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class GoToMessageClickListener implements OnClickListener
{
	final ActivityShowMessages messages;
	
	private final EditText text;
	
	public GoToMessageClickListener(ActivityShowMessages messages, EditText text)
	{
		this.messages = messages;
		
		this.text = text;
	}
	
	@Override
	public void onClick(View view) 
	{
		try
		{
			int index = 0;
			
			if(this.text.getText().toString() == null || this.text.getText().toString().length() == 0)
			{
				this.text.setText("1");

				index = 1;
				
				((ListView)messages.findViewById(R.id.listViewShowMessages)).setSelection(index-1);
			}
			
            else
            {
                // A typed 5 selects list row 4. Non-numeric text makes parseInt throw, and the
                // catch then resets the field to "1" and selects row 0.
                index = Integer.parseInt(this.text.getText().toString());
                
                ((ListView)messages.findViewById(R.id.listViewShowMessages)).setSelection(index-1);
            }
		}
		
		catch(Exception ex)
		{this.text.setText("1");((ListView)messages.findViewById(R.id.listViewShowMessages)).setSelection(0);}
	}
}
