/*
 * Deletes a title in two steps. The first click relabels the button from the delete text to the
 * delete-again text. A click on the relabelled button removes the title from the activity's list,
 * deletes its row and all its subtitles from the database, and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import msm.databases.TitleItem;
import msm.payamakyar.R;
import msm.widgets.Button;

class DeleteTitleClickListener implements View.OnClickListener
{

    private final Button button;
    private final TitleItem item;
    private final Dialog dialog;
    final TitleEditDeleteClickListener outer;
    DeleteTitleClickListener(TitleEditDeleteClickListener outer, Button btnDelete, TitleItem item, Dialog dialog)
    {
        this.outer = outer;
        this.button = btnDelete;
        this.item = item;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view)
    {
        String deleteTitle = outer.management.getResources().getString(R.string.delete);
        String deleteAgain = outer.management.getResources().getString(R.string.delete_again);

        // The delete-again check comes before the relabel check; in the other order a single click
        // would relabel the button and then delete at once.
        if(button.getText().equals(deleteAgain))
        {
            outer.management.titles.remove(item);
            outer.management.titleAdapter.notifyDataSetChanged();

            UserDatabase db = new UserDatabase(outer.management);

            //Open db
            db.open();

            //delete from user_titles
            int deleted = db.deleteById("user_titles", item.id);

            //delete from user_subtitles
            db.deleteByTitleId("user_subtitles", item.id);

            //Close db
            db.close();

            // The toast appears only when the title row was actually removed; subtitle deletions
            // are not counted.
            if(deleted > 0)
            {
                CustomToast.buildToast(outer.management, item.title + " با موفقیت پاک گردید", Toast.LENGTH_SHORT).show();
            }

            dialog.dismiss();

        }
        if(button.getText().equals(deleteTitle))
        {
            button.setText(deleteAgain);
        }
    }
}
