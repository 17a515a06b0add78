/*
 * Runs when a row's delete icon is tapped. It opens a full-width, untitled confirmation dialog,
 * and the row's file name goes with the dialog to ConfirmDeleteListener for the yes button and
 * CancelDeleteListener for the no button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import msm.payamakyar.R;
import msm.widgets.Button;

class DeleteBackupListener implements View.OnClickListener {
    /**
     * Package-visible so ConfirmDeleteListener can remove the deleted name from this adapter and
     * reach its context.
     */
    final BackupListAdapter adapter;
    private final String backupFileName;

    DeleteBackupListener(BackupListAdapter adapter, String backupFileName) {
        this.adapter = adapter;
        this.backupFileName = backupFileName;
    }


    @Override
    public void onClick(View view) {

        Dialog delete_dialog = new Dialog(adapter.context,
                R.style.DialogSlideAnim);
        // Must come before setContentView; Android rejects window feature requests once content is
        // set.
        delete_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppConfig.fontSizeLevel == 1) {

        } else {

        }
        delete_dialog.setContentView(R.layout.dialog_delete);
        // Set after the content so the dialog spans the screen width while its height follows the
        // layout.
        delete_dialog.getWindow().setLayout(LayoutParams
                .MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        Button b_yes = (Button) delete_dialog
                .findViewById(R.id.buttonDeleteDialogYes);

        Button b_no = (Button) delete_dialog
                .findViewById(R.id.buttonDeleteDialogNo);

        b_yes.setOnClickListener(new ConfirmDeleteListener(this, backupFileName, delete_dialog));

        b_no.setOnClickListener(new CancelDeleteListener(this, delete_dialog));

        delete_dialog.show();
    }
}
