/*
 * Shows one of five help layouts, chosen by the string in EXTRA_HELP_TYPE, and binds that layout's
 * close button to a listener specific to that help type. The checks are separate ifs using
 * TextUtils.equals. A null or unknown value therefore sets no layout and binds no button, while
 * portrait orientation is forced in every case.
 */
package msm.payamakyar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockActivity;

import unnamed.HelpCloseListener;
import unnamed.HelpDismissListener;
import unnamed.HelpDoneListener;
import unnamed.HelpExitListener;
import unnamed.HelpFinishListener;

public class ActivityHelp  extends SherlockActivity{
	public static String extraHelpType="EXTRA_HELP_TYPE";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String help= getIntent().getStringExtra(extraHelpType);
		
		// "Pref_Title" shows the preferences help, whose close button goes to HelpCloseListener.
		if(TextUtils.equals(help, "Pref_Title"))
		{
			setContentView(R.layout.help_pref_title);
			msm.widgets.TextView textViewHelpMenu = (msm.widgets.TextView) findViewById(R.id.textViewHelpMenu);
			msm.widgets.TextView textViewHelpSearch = (msm.widgets.TextView) findViewById(R.id.textViewHelpSearch);
			msm.widgets.TextView textViewsms = (msm.widgets.TextView) findViewById(R.id.TextViewShowNotShow);
			msm.widgets.TextView textViewchangeorder = (msm.widgets.TextView) findViewById(R.id.TextViewReorder);
			
			Button closeButton=(Button) findViewById(R.id.buttonEndHelp);
			closeButton.setOnClickListener(new HelpCloseListener(this));
		}
		if(TextUtils.equals(help, "ActivityMain"))
		{
			setContentView(R.layout.help);

			
			Button closeButton=(Button) findViewById(R.id.buttonEndHelp);
			closeButton.setOnClickListener(new HelpDoneListener(this));
		}
		
		if(TextUtils.equals(help, "UserSection"))
		{
			setContentView(R.layout.help_usersection);

			
			Button closeButton=(Button) findViewById(R.id.buttonEndHelp);
			closeButton.setOnClickListener(new HelpExitListener(this));
		}
		
		// This layout's close button has the id btnEnd and is the custom msm.widgets.Button type.
		// The other layouts use a plain Button with buttonEndHelp.
		if(TextUtils.equals(help, "SmsPanel"))
		{
			setContentView(R.layout.help_sms_panel);

			
			msm.widgets.Button closeButton=(msm.widgets.Button) findViewById(R.id.btnEnd);
			closeButton.setOnClickListener(new HelpDismissListener(this));
		}
		
		if(TextUtils.equals(help, "AddSms"))
		{
			setContentView(R.layout.help_add_sms);
			
			Button closeButton=(Button) findViewById(R.id.buttonEndHelp);
			closeButton.setOnClickListener(new HelpFinishListener(this));
		}
		
		// Set after the layout choice, so it applies even when no help type matched.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
