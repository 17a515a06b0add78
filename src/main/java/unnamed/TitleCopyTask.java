/*
 * Copies every title and its subtitles from the message database into the user database on a
 * background thread. Afterwards, on the UI thread, it shows the changes dialog and reloads the
 * news frame. The Boolean parameters are passed along but never read.
 */
package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.util.ArrayList;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityMain;

public class TitleCopyTask extends AsyncTask <Boolean, String, String>{
	final ActivityMain activity;
	
	TitleCopyTask(ActivityMain activity){
		this.activity = activity;
	 }
	
    @Override
    protected void onPreExecute() {
 
    }
    
	@Override
	protected String doInBackground(Boolean... params) {
		return copyTitles (params);
	}

	@Override
	protected void onPostExecute(String result) {
	    handleResult (result);
	}
	
	protected String copyTitles (Boolean... params){	
		MessageDatabase msgDb = new MessageDatabase (activity);
		UserDatabase userDb = new UserDatabase (activity);
		userDb.open();
		msgDb.openDatabase();
		ArrayList <TitleItem> items = msgDb.getTitles();		
		// Each title is inserted first so its returned row id can be stored as title_id on its
		// subtitle rows.
		for (int i = 0; i < items.size(); i++){
			String [] subtitles = msgDb.getSubtitleTexts(items.get(i).id);
			long titleId;
			ContentValues values = new ContentValues();
			values.put("title", items.get(i).title);
			titleId = userDb.insertRow("user_titles", values);	
			
			// A null subtitle array leaves the title in the user database with no subtitles.
			if (subtitles != null)
				for (int j = 0; j < subtitles.length; j++){
					values = new ContentValues();
					values.put("subtitle", subtitles[j]);
					values.put("title_id", titleId);					
					userDb.insertRow("user_subtitles", values);					
				}
		}
		msgDb.close();
		userDb.close();
		// Always returns "ok", and handleResult does not read the result.
		return ("ok");	
	}
	
	protected void handleResult (String result){
			activity.showChangesDialog(false);
			NewsManager newsMgr = new NewsManager (activity, activity.newsFrame, activity.newsText);
			newsMgr.reload();		
	}
}
