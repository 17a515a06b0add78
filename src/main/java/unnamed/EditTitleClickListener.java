/*
 * Opens the edit dialog for a title only while its count is zero; otherwise it shows a
 * not-possible toast and leaves the current dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import msm.databases.TitleItem;
import msm.payamakyar.R;

class EditTitleClickListener implements View.OnClickListener
{
    private final Dialog dialog;
    private final TitleItem item;
    final TitleEditDeleteClickListener outer;

    EditTitleClickListener(TitleEditDeleteClickListener outer, TitleItem item, Dialog dialog)
    {
        this.outer = outer;
        this.item = item;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view)
    {
        if(item.count != 0)
        {
            CustomToast.buildToast(outer.management, R.string.msg_edit_not_possible, Toast.LENGTH_SHORT).show();
        }
        else
        {
            outer.management.showEditTitleDialog(this.item);
            // The current dialog is dismissed only after the edit dialog has been requested.
            dialog.dismiss();
        }
    }
}
