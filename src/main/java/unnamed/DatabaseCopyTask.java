/*
 * Rebuilds a SQLite file from numbered asset parts on a background thread, with a non-cancelable
 * spinner shown in onPreExecute and dismissed in handleResult. copyDatabase returns "ok" or
 * "error", and onPostExecute hands that string to handleResult. On success handleResult reloads
 * titles into AppConfig.items and then either shows the changes dialog or, on the first run,
 * starts TitleCopyTask. On failure it deletes the partial file. databasePath is the state the two
 * methods share.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityMain;
import msm.payamakyar.R;

public class DatabaseCopyTask extends AsyncTask <String, String, String>{
	final ActivityMain activity;
	boolean started = false;
    ProgressDialog progressDialog;
    /**
     * Set right after the output file opens; handleResult uses it to delete a partial copy after
     * an error.
     */
    String databasePath = "";
    Context context;
    
	public DatabaseCopyTask(ActivityMain activity, Context context){
		this.activity = activity;
		this.context = context;
		
		// Initialize progress dialog
		progressDialog = new ProgressDialog(context);
    	progressDialog.setMessage(activity.getString(R.string.update_installation));
    	progressDialog.setIndeterminate(true);
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.setCancelable(false);
 	}
	
    @Override
    protected void onPreExecute() {
    	progressDialog.show();
    }
    
	@Override
	protected String doInBackground(String... params) {
		// copyDatabase never reads the values.
		return copyDatabase (params);
	}

	@Override
	protected void onPostExecute(String result) {
	    handleResult (result);
	}
	
	protected String copyDatabase (String... params){
		InputStream atIn = null;
		OutputStream myOutput = null;
		try {							
			// Join the split database parts from the assets into one file
			AssetManager assetManager = activity.getAssets();
			
	        File appFolder = new File(AppConfig.dataFolderPath);
	        
	        if (!appFolder.exists())
	        	appFolder.mkdir();
	        
			// A FileOutputStream opened without append truncates any existing file, so a rerun
			// rebuilds the file from scratch.
			myOutput = new FileOutputStream(appFolder.getPath() + java.io.File.separator + "payamakyar.sqlite");
			
			databasePath = appFolder.getPath() + java.io.File.separator + "payamakyar.sqlite";
			
			// i runs 1 through 11, giving eleven parts appended in order, with names zero-padded
			// to three digits: i=3 opens ".003" and i=11 opens ".011".
			for (int i = 1; i < 12; i++){
				if (i < 10)
					atIn = assetManager.open ("databases/payamakyar.sqlite.00" + i);		
				else
					atIn = assetManager.open ("databases/payamakyar.sqlite.0" + i);
		
		    	// Transfer bytes from in to out
		    	byte[] buffer = new byte[1024];
		    	int length;
		    	// read returns -1 at the end of a part, and only the first length bytes of the
		    	// buffer are written, so a short final read adds no stale bytes.
		    	while ((length = atIn.read(buffer)) != -1) {
		    		myOutput.write(buffer, 0, length);
		    	}
		    	//Close the input stream
		    	atIn.close();
			}
	    	myOutput.flush();
	    	myOutput.close();
	    	return "ok";
		}
		catch (Exception ex){
			ex.printStackTrace();	
			try {
				if (atIn != null)
					atIn.close();
				if (myOutput != null)
					myOutput.close();
			} catch (Exception e) {
				// Nothing more to release; the result is "error" either way.
			}
			return "error";
		}		
	}
	
	protected void handleResult (String result){
		// copyDatabase returns only "ok" or "error", so result is never null here.
		if (result.equals("ok")) {
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	    	SharedPreferences.Editor mEditor = mPrefs.edit();
	    	// Defaults to true, so a fresh install counts as a first run until the flag is written
	    	// false below.
	    	boolean firstTime = mPrefs.getBoolean("PREF_FIRST_TIME_USER_SECTION2", true);    	
	    	activity.loadStoredTitles();
			AppConfig.items = new ArrayList <TitleItem>();
			MessageDatabase msgDb = new MessageDatabase (context);
			msgDb.openDatabase();
			AppConfig.items = msgDb.getTitles();
			msgDb.close();
			
			if (!firstTime)
				activity.showChangesDialog(false);
			
			// This branch and the one above are exclusive, so exactly one of the changes dialog or
			// the title copy starts.
			if (firstTime){
				// Transfer titles to user database and then initialize the titles
				new TitleCopyTask(activity).execute(new Boolean [] {true});	
				// The flag is cleared as soon as the copy task starts, without waiting for it to
				// finish.
				mEditor.putBoolean("PREF_FIRST_TIME_USER_SECTION2", false);
				mEditor.commit();
			}
		}
		else {
			// Delete database if it's partial
			File dbFile = new File (databasePath);
			if (dbFile.exists())
				dbFile.delete();
		}	
			
		// Runs on both branches, so the spinner never outlives the task.
		progressDialog.dismiss();
	}
}
