/*
 * Dismisses the restore confirmation dialog built by RestoreBackupListener, leaving both content
 * providers and the backup file as they were.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class CancelRestoreListener implements View.OnClickListener {
    final RestoreBackupListener parentListener;
    private final Dialog dialog;

    CancelRestoreListener(RestoreBackupListener parentListener, Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
