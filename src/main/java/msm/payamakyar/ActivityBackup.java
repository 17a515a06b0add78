/*
 * Lists the files in a backup folder on external storage and offers a button that starts a new
 * backup. onCreate creates the folder if it is missing and feeds its file names to
 * BackupListAdapter. It then passes the telephony device id to BackupClickListener together with
 * this activity.
 */
package msm.payamakyar;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.util.ArrayList;

import msm.widgets.TextView;

import unnamed.AppConfig;
import unnamed.BackupClickListener;
import unnamed.BackupListAdapter;

public class ActivityBackup extends SherlockActivity {
	public static String backupPassword = "BACKUP_PASSWORD_PLACEHOLDER";
	private static String backupFolderName = "msmganjine";
	/**
	 * Computed once, when the class loads, from the external storage path plus the folder name. It
	 * is public, so other code can build the same path.
	 */
	public static String backupDir =Environment.getExternalStorageDirectory().getPath() + "/" + backupFolderName;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The layout is set only when fontSizeLevel is 1. Every findViewById below depends on it.
		if(AppConfig.fontSizeLevel==1)	this.setContentView(R.layout.activity_backup);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.overridePendingTransition(R.anim.enter_slidein, R.anim.exit_slideout);
		// Show backups
		try {
			File file = new File(backupDir);
			// mkdir creates only the last folder level.
			if (!file.exists())
				file.mkdir();

			String[] backupPaths = file.list();
			ArrayList backups = new ArrayList();
			for (int i = 0; i < backupPaths.length; ++i)
				backups.add(backupPaths[i]);

			// An empty folder leaves the list without an adapter. Any exception in this block is
			// logged and the rest of onCreate still runs.
			if (backupPaths.length != 0) {
				ListView listViewBackups = (ListView) findViewById(R.id.listViewBackups);
				BackupListAdapter backupListAdapter = new BackupListAdapter(
						this, R.layout.list_backup_item, backups);
				listViewBackups.setAdapter(backupListAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView textViewBackupTitleText = (TextView) findViewById(R.id.textViewBackupTitleText);
		
		Button buttonAddNewBackup = (Button) findViewById(R.id.buttonNewBackup);
		// The button text is five units larger than the shared size; for example, a textSize of 15
		// gives 20.
		buttonAddNewBackup.setTextSize(unnamed.AppConfig.textSize + 5);
		
		
		TelephonyManager tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id read here is handed unchanged to the click listener.
		String imei=tm.getDeviceId();
		
		buttonAddNewBackup.setOnClickListener(new BackupClickListener(this, imei));
		
		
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
