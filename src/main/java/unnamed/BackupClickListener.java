/*
 * Writes an encrypted backup of the user-created and favorite message tables to a new text file in
 * ActivityBackup.backupDir, then refreshes the backup list. The text starts with the header line.
 * Each table that has rows follows with a "user" or "fav" marker line and one line per row, with
 * fields joined by "###". Newlines inside column 3 become "#NewLine#" so each row stays on one
 * line. Any exception during the query, encryption or write shows the backup error toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;

import msm.databases.FavoriteProvider;
import msm.databases.UserCreatedProvider;
import msm.payamakyar.ActivityBackup;
import msm.payamakyar.R;
import msm.utilities.CalendarConversion;
import msm.utilities.SimpleCrypto;

public class BackupClickListener implements View.OnClickListener {
    final ActivityBackup activity;
    private final String header;

    public BackupClickListener(ActivityBackup activity, String header) {
        this.activity = activity;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
               /*to prevent duplicate backups in a day, the current time in millis is appended to the file name
                  */
        CalendarConversion c = new CalendarConversion();
        // getIranianDate is split on "/" and its three parts are joined without separators. For
        // example, if it returns "1399/05/12", the result is "13990512".
        String iDate = c.getIranianDate().split("/")[0] + c.getIranianDate().split("/")[1] + c.getIranianDate().split("/")[2];
        // With the example above, this gives a name like "13990512_" followed by the current epoch
        // milliseconds.
        String fileName = iDate + "_" + Calendar.getInstance().getTimeInMillis();
        try {
            ContentResolver cr = activity.getContentResolver();
            String message;
            //HEADER
            message = header + "\n";
            Cursor c1 = cr.query(UserCreatedProvider.CONTENT_URI, null,
                    null, null, null);

            // The "user" marker is written only when the table has rows, so an empty table adds
            // nothing to the text.
            if (c1.moveToFirst()) {
                message += "user" + "\n";
                do {
                    String oneLine = "";

                    // A null in column 3 makes replace throw, which sends the whole backup into
                    // the catch and its error toast.
                    String title = c1.getString(3);
                    title = title.replace("\n", "#NewLine#");
                    // A user row has five fields: integer column 0, then columns 1, 2, the title
                    // and column 4. For example, id 7 becomes "7###a###b###t###d".
                    oneLine = Integer.toString(c1.getInt(0))
                            + "###" + c1.getString(1) + "###"
                            + c1.getString(2) + "###" + title + "###"
                            + c1.getString(4);

                    message += oneLine + "\n";
                } while (c1.moveToNext());

            }
            c1.close();

            c1 = cr.query(FavoriteProvider.CONTENT_URI, null, null, null, null);
            if (c1.moveToFirst()) {
                message += "fav" + "\n";
                do {
                    String oneLine = "";

                    String title = c1.getString(3);
                    title = title.replace("\n", "#NewLine#");
                    // Favorite rows carry nine fields: columns 0 through 8, with column 3 escaped
                    // as the title.
                    oneLine = Integer.toString(c1.getInt(0)) + "###"
                            + c1.getString(1) + "###" + c1.getString(2)
                            + "###" + title + "###" + c1.getString(4)
                            + "###" + c1.getString(5) + "###"
                            + c1.getString(6) + "###" + c1.getString(7)
                            + "###" + c1.getString(8);

                    message += oneLine + "\n";
                } while (c1.moveToNext());
            }
            c1.close();

            // The whole text is encrypted at once with BackupListAdapter.passphrase; reading it back
            // needs the same seed.
            String encryptedText = SimpleCrypto.encrypt(BackupListAdapter.passphrase, message);
            File file = new File(ActivityBackup.backupDir + "/" + fileName + ".txt");
            // createNewFile returns false when a file with this name already exists. In that case,
            // or when the file is not writable, nothing is written and no toast appears.
            if (file.createNewFile()) {
                if (file.canWrite()) {
                    FileWriter fw = new FileWriter(file);
                    BufferedWriter bw = new BufferedWriter(fw);
                    bw.write(encryptedText);
                    bw.close();
                    // The directory is listed again after writing, so the new file is included in
                    // the refreshed list.
                    String[] files = new File(ActivityBackup.backupDir).list();
                    //make ArrayList
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < files.length; i++) {
                        list.add(files[i]);
                    }
                    if (!(files.length == 0)) {

                        ListView lv = (ListView) activity.findViewById(R.id.listViewBackups);
                        BackupListAdapter ma = new BackupListAdapter(activity, R.layout.list_backup_item, list);
                        lv.setAdapter(ma);
                    }
                    Toast.makeText(activity.getBaseContext(),
                            activity.getResources().getString(
                                    R.string.backup_successfully_message),
                            Toast.LENGTH_LONG).show();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getBaseContext(),
                    activity.getResources().getString(
                            R.string.backup_error),
                    Toast.LENGTH_LONG).show();
        }

    }


}
