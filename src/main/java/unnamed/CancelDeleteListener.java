/*
 * Dismisses the delete confirmation dialog built by DeleteBackupListener, leaving the backup file
 * and the adapter's list as they were.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
    final DeleteBackupListener parentListener;
    private final Dialog dialog;

    CancelDeleteListener(DeleteBackupListener parentListener, Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
