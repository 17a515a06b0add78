/*
 * Shows a static about screen locked to portrait with a slide-in transition. The back key and the
 * action bar's up arrow both just finish it.
 */
package msm.payamakyar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class ActivityAbout extends SherlockActivity {

	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_about);
		
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Applies the slide animations to the opening of this screen.
		this.overridePendingTransition(R.anim.enter_slidein, R.anim.exit_slideout);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ret = false;

	    switch (item.getItemId()) {
	    case android.R.id.home:
	        finish();
	        ret = true;
	        break;
	    default:
	        ret = super.onOptionsItemSelected(item);
	        break;
	    }

	    return ret;
	}
}
