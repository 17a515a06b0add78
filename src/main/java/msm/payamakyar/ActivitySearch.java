/*
 * Provides a search screen whose search box sits in the action bar as a custom view, with results
 * shown in a list. Each text change goes to SearchTextWatcher, which receives this activity and
 * can reach its public contentResolver and resultList fields. The screen is locked to portrait,
 * and Home or Back simply close it.
 */
package msm.payamakyar;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import unnamed.AppConfig;
import unnamed.SearchTextWatcher;

public class ActivitySearch extends SherlockActivity {

    public ContentResolver contentResolver;

    public ListView resultList;
    
	SharedPreferences prefs;
	
	@Override
	public void onBackPressed(){
		finish();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // A layout is set only when AppConfig.fontSizeLevel is 1; resultList is then looked up in
        // that layout.
        if (AppConfig.fontSizeLevel == 1){
            setContentView(R.layout.activity_search);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
        // Locking orientation keeps the activity from being recreated on rotation, which would
        // rebuild the search view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        contentResolver = getContentResolver();
        resultList = (ListView) findViewById(R.id.listViewSearchTab);

 
 
        ActionBar actionBar = getSupportActionBar();
        // All custom-view setup sits inside this check, so without an action bar no search box is
        // created.
        if (actionBar !=  null) {
            actionBar.setDisplayShowCustomEnabled(true);


        LayoutInflater inflator = getLayoutInflater();
        final View v = inflator.inflate(R.layout.search_edittext, null);
        actionBar.setCustomView(v);
        EditText searchEditText = (EditText) v.findViewById(R.id.edittextSearchActionBar);
        
        
        // The watcher gets the whole activity, so it can use the resolver and list fields set
        // above.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

    	}
        
        

    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
        case android.R.id.home:
            // This is called when the Home (Up) button is pressed in the action bar.
        	finish();
            return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
