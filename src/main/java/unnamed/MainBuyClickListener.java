/*
 * Binds one ActivityMain to a click: the activity given at construction is always the one passed
 * to the static showBuyDialog.
 */
package unnamed;

import android.view.View;

import msm.payamakyar.ActivityMain;

/**
 * Opens the buy dialog for the owning activity; the clicked view is ignored.
 */
public class MainBuyClickListener implements View.OnClickListener {
final ActivityMain activity;

public MainBuyClickListener(ActivityMain activity){
	this.activity = activity;
}	
	
@Override
public void onClick(View v) {	
	ActivityMain.showBuyDialog(activity);
}
}
