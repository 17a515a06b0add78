package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import msm.payamakyar.ActivityOnline;

public class SmsCountConfirmClickListener implements View.OnClickListener {
	final ActivityOnline activity;
	private final SeekBar smsCountBar;
	private final Dialog smsCountDialog;
	
	public SmsCountConfirmClickListener (ActivityOnline activity, SeekBar smsCountBar, Dialog smsCountDialog){
		this.activity = activity;
		this.smsCountBar = smsCountBar;
		this.smsCountDialog = smsCountDialog;
	}
	
	/**
	 * Uses the same +10 offset as the label, so progress 20 saves 30. Nothing is written when the
	 * count is unchanged, but the dialog always closes.
	 */
	@Override
	public void onClick(View v) {
		// Handle online sms number at the preferences
    	int onlineNumberPref = activity.prefs.getInt("PREF_ONLINE_NUMBER_SMS", 10);
    	
    	// Retrieve the new number
    	int newPref = smsCountBar.getProgress() + 10;
    	
    	// Update the new online number if it's different with the current one
    	if (!(onlineNumberPref == newPref)){
    		activity.prefsEditor.putInt("PREF_ONLINE_NUMBER_SMS",
    				newPref);
    		activity.prefsEditor.commit();
    		activity.loadMessages(false);
    	}
    	
    	// Close the dialog
		smsCountDialog.dismiss();
	}	
}
