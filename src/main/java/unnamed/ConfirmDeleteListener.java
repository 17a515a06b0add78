/*
 * Runs when the user confirms a delete. It removes the backup file from ActivityBackup.backupDir,
 * drops its name from the shared adapter, refreshes the list, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import msm.payamakyar.ActivityBackup;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteBackupListener parentListener;
    private final String fileName;
    private final Dialog dialog;

    ConfirmDeleteListener(DeleteBackupListener parentListener, String fileName, Dialog dialog) {
        this.parentListener = parentListener;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {


        try {

            String BackupLocation = ActivityBackup.backupDir + "/" + fileName;
            File backupFile = new File(BackupLocation);
            if (backupFile.exists()) {
                backupFile.delete();
            }

            // The name is removed even when no file existed at that path, so the row still
            // disappears; exceptions are only logged and the dialog is dismissed either way.
            parentListener.adapter.remove(fileName);
            parentListener.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
