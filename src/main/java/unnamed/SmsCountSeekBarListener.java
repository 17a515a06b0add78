/*
 * Mirrors the SMS-count seek bar into a label as the user drags; the two touch callbacks do
 * nothing.
 */
package unnamed;

import android.widget.SeekBar;

import msm.payamakyar.ActivityOnline;
import msm.widgets.TextView;

public class SmsCountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ActivityOnline activity;
	private final TextView label;

	public SmsCountSeekBarListener (ActivityOnline activity, TextView smsNumberText){
		this.activity = activity;
		this.label = smsNumberText;
	}
	
	@Override
	public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
		// Shows progress plus 10, the same offset the confirm handler stores, so progress 0 reads
		// 10 and progress 5 reads 15.
		this.label.setText(Integer.toString(value + 10));
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar bar) {}
	
	@Override
	public void onStopTrackingTouch(SeekBar bar) {}

}
