/*
 * Restores a chosen backup into the user-created and favorite content providers. Only the first
 * line of the file is read and decrypted with the adapter's static passphrase. Nothing changes
 * unless the decrypted text's first line equals this device's id. Both row lists are parsed fully
 * into memory, then both providers are emptied and refilled by bulk insert. Toasts report success,
 * a device mismatch or a failure, and the dialog is dismissed after each of these.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import msm.databases.FavoriteProvider;
import msm.databases.UserCreatedProvider;
import msm.payamakyar.ActivityBackup;
import msm.payamakyar.R;
import msm.utilities.SimpleCrypto;

class ConfirmRestoreListener implements View.OnClickListener {
    final RestoreBackupListener parentListener;
    private final String fileName;
    private final Dialog dialog;

    ConfirmRestoreListener(RestoreBackupListener parentListener, String fileName, Dialog dialog) {
        this.parentListener = parentListener;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        try {

            String RestoreLocation = ActivityBackup.backupDir + "/" + fileName;
            File backupFile = new File(RestoreLocation);
            TelephonyManager mngr = (TelephonyManager) parentListener.adapter.context.getSystemService(Context.TELEPHONY_SERVICE);
            // String.valueOf turns a null device id into the text "null", and that text is then
            // compared with the stored first line.
            String myDeviceId = String.valueOf(mngr.getDeviceId());
            FileReader fileReader = new FileReader(backupFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            // Only the first line is read, so the whole encrypted payload must sit on one line;
            // record separators appear only after decryption.
            String encryptedData = bufferedReader.readLine();
            bufferedReader.close();
            String decryptedData = SimpleCrypto.decrypt(BackupListAdapter.passphrase, encryptedData);
            String[] backupRow = decryptedData.split("\n");

            // the first line holds the id of the device that made the backup
            if (TextUtils.equals(backupRow[0], myDeviceId)) {
                ContentResolver resolver = parentListener.adapter.context.getContentResolver();
                // Every row is read before both tables are emptied, so a row that fails to parse
                // leaves the current data as it was.
                ArrayList<ContentValues> userRows = new ArrayList<ContentValues>();
                ArrayList<ContentValues> favRows = new ArrayList<ContentValues>();
                String[] dataRow;
                // The counter ends at the index of the "fav" line, or at the array length if there
                // is none. Example: [id, user, a, b, fav, c] stops at 4, giving user rows 2 and 3
                // and a favorite row at 5.
                int backup_data_counter = 1;

                if (decryptedData.contains("user")) {
                    while (backup_data_counter < backupRow.length) {
                        if (!TextUtils.equals(backupRow[backup_data_counter],"fav"))
                            backup_data_counter++;
                        else
                            break;
                    }
                    for (int j = 2; j < backup_data_counter; j++) {
                        // Field 0 is not copied; a user row needs at least five "###"-separated
                        // fields, with title, subtitle, message and date at 1 to 4.
                        dataRow = backupRow[j].split("###");
                        String _title = dataRow[1];
                        String _subtitle = dataRow[2];
                        String _message = dataRow[3];
                        String _date = dataRow[4];

                        // Line breaks in messages are stored as the "#NewLine#" token because real
                        // newlines separate records in the decrypted text.
                        String fixed_message = _message.replace("#NewLine#", "\n");

                        ContentValues newTaskValues = new ContentValues();

                        newTaskValues.put("title", _title);
                        newTaskValues.put("subtitle", _subtitle);
                        newTaskValues.put("message", fixed_message);
                        newTaskValues.put("adddate", _date);
                        userRows.add(newTaskValues);
                    }
                }


                if (decryptedData.contains("fav")) {
                    // When the text has no "user", the counter is still 1, so favorite rows are
                    // read from index 2; favorite rows need nine fields, indexes 0 to 8.
                    for (int i = backup_data_counter + 1; i < backupRow.length; i++) {
                        dataRow = backupRow[i].split("###");
                        String _title = dataRow[1];
                        String _subtitle = dataRow[2];
                        String _message = dataRow[3];
                        String _count = dataRow[4];
                        String _favorite = dataRow[5];
                        String _type = dataRow[6];
                        String _original_id = dataRow[7];
                        String _date = dataRow[8];

                        String fixed_message = _message.replace("#NewLine#", "\n");

                        ContentValues newTaskValues = new ContentValues();

                        newTaskValues.put("title", _title);
                        newTaskValues.put("subtitle", _subtitle);
                        newTaskValues.put("message", fixed_message);

                        // A count stored as the literal text "null" goes back in as a real SQL
                        // null rather than the string.
                        if (TextUtils.equals("null", _count))
                            newTaskValues.put("sendcount", (String) null);
                        else
                            newTaskValues.put("sendcount", _count);

                        newTaskValues.put("favorite", _favorite);
                        newTaskValues.put("type", _type);
                        newTaskValues.put("original_id", _original_id);
                        newTaskValues.put("adddate", _date);
                        favRows.add(newTaskValues);
                    }
                }

                // Both tables are cleared before the inserts, so restored rows replace the current
                // ones instead of merging with them.
                resolver.delete(UserCreatedProvider.CONTENT_URI, null, null);
                resolver.delete(FavoriteProvider.CONTENT_URI, null, null);
                resolver.bulkInsert(UserCreatedProvider.CONTENT_URI, userRows.toArray(new ContentValues[0]));
                resolver.bulkInsert(FavoriteProvider.CONTENT_URI, favRows.toArray(new ContentValues[0]));

                Toast.makeText(parentListener.adapter.context, parentListener.adapter.context.getResources().getString(R.string.restore_ok),
                        Toast.LENGTH_LONG).show();
            } else {
                // A backup made on another device leaves both tables untouched.
                Toast.makeText(parentListener.adapter.context,
                        parentListener.adapter.context.getResources().getString(R.string.restore_device_not_true_error), Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            // Any thrown exception, such as a missing file, failed decryption or a short row,
            // shows the generic restore error.
            e.printStackTrace();
            Toast.makeText(parentListener.adapter.context,
                    parentListener.adapter.context.getResources().getString(R.string.restore_error), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
