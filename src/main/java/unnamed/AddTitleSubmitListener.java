/*
 * Handles the submit button of the add-title dialog. Once the form validates, it opens its own
 * database and rejects, with a toast, a name already in the titles table. Otherwise it inserts the
 * title with any picked image path, mirrors it as a TitleItem in the activity's list and closes
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.evtenex.android.common.libs.validator.Form;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityTitleManagement;
import msm.payamakyar.R;
import msm.widgets.EditText;

public class AddTitleSubmitListener implements View.OnClickListener{

    final ActivityTitleManagement management;
    private final Form form;
    private final EditText titleText;
    private final Dialog dialog;
    
    public AddTitleSubmitListener(ActivityTitleManagement management, Form form, EditText titleText, Dialog dialog){
        this.management = management;
        this.form = form;
        this.titleText = titleText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (form.validate())
        {
            UserDatabase db = new UserDatabase(management);
            db.open();
            // A duplicate name leaves the dialog open so the user can change it.
            if(db.titleExists(titleText.getText().toString()))
            {
                CustomToast.buildToast(management, R.string.msg_title_existed, Toast.LENGTH_SHORT).show();
            }
            else
            {
                TitleItem item = new TitleItem();

                ContentValues values = new ContentValues();

                item.title = titleText.getText().toString();
                if(ActivityTitleManagement.getImagePath(management) != null)
                {
                    values.put(UserDatabaseHelper.title_column_imagePath, ActivityTitleManagement.getImagePath(management));
                    // The in-memory item keeps the image path in summary; with no picked image,
                    // neither the column nor summary is set.
                    item.summary = ActivityTitleManagement.getImagePath(management);
                }
                values.put(UserDatabaseHelper.title_column_mTitle, item.title);
                item.count = 0;

                // insert returns the new autoincrement row id, or -1 on failure; the value is
                // narrowed to int for the item's id.
                item.id = (int) db.insertRow(UserDatabaseHelper.table_titles, values);

                management.titles.add(item);

                management.titleAdapter.notifyDataSetChanged();
                
                dialog.dismiss();
                
            }

            db.close();
        }
    }


}
