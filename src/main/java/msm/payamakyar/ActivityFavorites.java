/*
 * Shows favorite messages under a spinner whose two entries, most sent and favorites, are handled
 * by FavoritesSpinnerListener. The intent extras are copied into the public isAll, title and
 * subtitle fields. setupSpinner runs in onCreate and again in onResume, so the adapter is rebuilt
 * each time the screen comes back to the foreground. sortByUsage orders a message list by usage
 * count.
 */
package msm.payamakyar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.FavoritesSpinnerListener;
import unnamed.MessageItem;
import unnamed.SubtitleSpinnerAdapter;

public class ActivityFavorites extends SherlockActivity {
	public static String extraIsAll="extra_favorite_is_all";
	public static String extraTitle="extra_favorite_title";
	public static String extraSubtitle="extra_favorite_subtitle";
	
	public boolean isAll;
	public String title;
	public String subtitle;

	/**
	 * Bubble-sorts the list in place by descending usage and returns that same list. Each pass
	 * swaps neighbours whose left usage is smaller. For example, usages [2,5,3] become [5,2,3] and
	 * then [5,3,2] in the first pass. Equal usages are never swapped, so their order is kept.
	 * Empty and one-item lists come back unchanged.
	 */
	public ArrayList sortByUsage(ArrayList favorites) {

		MessageItem messageItem=new MessageItem();
		for (int i = 0; i < favorites.size(); i++) {
			 
			for (int j = 1; j < favorites.size()-i; j++) {
				MessageItem message1=(MessageItem) favorites.get(j-1);
				MessageItem message2=(MessageItem) favorites.get(j);
				
				if(message1.usage<message2.usage)
				{
					messageItem=(MessageItem) favorites.get(j-1);
					favorites.set(j-1, favorites.get(j));
					favorites.set(j, messageItem);
				}
			}
		}
	  
	return favorites;
}
	
	public void setupSpinner(){
			

	    	
	    	
	    	// Position 0 is most sent and position 1 is favorites. The same array goes to the
	    	// listener, so spinner positions map to these labels.
	    	String[] subtitles={this.getString(R.string.most_sended),this.getString(R.string.favorites)
	    			};
	    	SubtitleSpinnerAdapter titleSpinnerAdapter=new SubtitleSpinnerAdapter(this, R.layout.spinner_subtitle_item, subtitles);
			Spinner spinner=(Spinner) findViewById(R.id.spinnerFavorite);
			
			spinner.setAdapter(titleSpinnerAdapter);
			spinner.setOnItemSelectedListener(new FavoritesSpinnerListener(this, subtitles));
			

	    	
	    }
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The layout exists only for fontSizeLevel 1, and setupSpinner needs it.
		if(unnamed.AppConfig.fontSizeLevel==1)	this.setContentView(R.layout.activity_favorite);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// isAll defaults to true when the extra is absent; title and subtitle are then null.
		isAll=getIntent().getBooleanExtra(extraIsAll, true);
		title=getIntent().getStringExtra(extraTitle);
		subtitle=getIntent().getStringExtra(extraSubtitle);
		
		// A failure here is swallowed. onResume then calls setupSpinner again without a guard.
		try
		{
		this.setupSpinner();
		}
		catch (Exception e) {
			
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		setupSpinner();    
		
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
