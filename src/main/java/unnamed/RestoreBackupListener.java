/*
 * Runs when a row's restore icon is tapped. It opens a full-width, untitled confirmation dialog,
 * and the row's file name goes with the dialog to ConfirmRestoreListener for the yes button and
 * CancelRestoreListener for the no button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import msm.payamakyar.R;
import msm.widgets.Button;

class RestoreBackupListener implements View.OnClickListener {
    /**
     * Package-visible so ConfirmRestoreListener can reach the adapter's context for the device id,
     * content resolver and toasts.
     */
    final BackupListAdapter adapter;
    private final String backupFileName;

    RestoreBackupListener(BackupListAdapter adapter, String backupFileName) {
        this.adapter = adapter;
        this.backupFileName = backupFileName;
    }


    @Override
    public void onClick(View view) {

        Dialog restore_dialog = new Dialog(adapter.context, R.style.DialogSlideAnim);
        // Must come before setContentView; Android rejects window feature requests once content is
        // set.
        restore_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppConfig.fontSizeLevel == 1) {

        } else {

        }
        restore_dialog.setContentView(R.layout.dialog_restore);
        // Set after the content so the dialog spans the screen width while its height follows the
        // layout.
        restore_dialog.getWindow().setLayout(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        Button b_yes = (Button) restore_dialog
                .findViewById(R.id.buttonRestoreDialogYes);

        Button b_no = (Button) restore_dialog
                .findViewById(R.id.buttonRestoreDialogNo);

        b_yes.setOnClickListener(new ConfirmRestoreListener(this, backupFileName, restore_dialog));


        b_no.setOnClickListener(new CancelRestoreListener(this, restore_dialog));

        restore_dialog.show();
    }
}
