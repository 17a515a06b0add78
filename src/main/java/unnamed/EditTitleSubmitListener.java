/*
 * Saves an edited title. Once the form validates, it updates the title's row by id with the new
 * name and, if an image was picked, the new image path. It then patches the matching TitleItem in
 * the activity's list in place, refreshes the adapter and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import com.evtenex.android.common.libs.validator.Form;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityTitleManagement;
import msm.widgets.EditText;

public class EditTitleSubmitListener implements View.OnClickListener{

    final ActivityTitleManagement management;
    private final Form form;
    private final EditText titleText;
    private final TitleItem item;
    private final Dialog dialog;
    
    
    public EditTitleSubmitListener(ActivityTitleManagement management,Form form, EditText titleText, TitleItem item,
            Dialog dialog){
        this.management = management;
        this.form = form;
        this.titleText = titleText;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (form.validate())
        {
            UserDatabase db = new UserDatabase(management);

            //Open db
            db.open();

            TitleItem titleItem = new TitleItem();
            // Starts from the old summary, so an edit without a newly picked image keeps the
            // current image path in memory; the database column is also left untouched, because
            // values then omits it.
            titleItem.summary = item.summary;

            ContentValues values = new ContentValues();

            titleItem.title = titleText.getText().toString();
            if(ActivityTitleManagement.getImagePath(management) != null)
            {
                values.put(UserDatabaseHelper.title_column_imagePath, ActivityTitleManagement.getImagePath(management));
                titleItem.summary = ActivityTitleManagement.getImagePath(management);
            }
            values.put(UserDatabaseHelper.title_column_mTitle, titleItem.title);
            titleItem.count = 0;

            db.updateById(UserDatabaseHelper.table_titles, values, item.id);

            // indexOf relies on equals; item must still be in the list, otherwise pos is -1 and
            // get throws.
            int pos = management.titles.indexOf(item);
            management.titles.get(pos).summary = titleItem.summary;
            management.titles.get(pos).title = titleItem.title;

            management.titleAdapter.notifyDataSetChanged();

            dialog.dismiss();

            //Close db
            db.close();
        }
    }

}
