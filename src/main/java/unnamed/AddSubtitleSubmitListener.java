/*
 * Handles the submit button for adding a subtitle under one title. Once the form validates, it
 * checks the database for a subtitle with the same name under that title. If there is none, it
 * inserts a row linked to the title's id and appends the text to the activity's subtitle list so
 * its adapter redraws.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.evtenex.android.common.libs.validator.Form;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityTitleManagement;
import msm.payamakyar.R;
import msm.widgets.EditText;

public class AddSubtitleSubmitListener implements View.OnClickListener{

    final ActivityTitleManagement management;
    private final Form form;
    /**
     * Shared with the caller; onClick opens it and closes it again on every validated click.
     */
    private final UserDatabase db;
    private final TitleItem item;
    private final EditText subtitleText;
    
    public AddSubtitleSubmitListener(ActivityTitleManagement management,Form form, UserDatabase db, TitleItem item,
            EditText subtitleText){
        this.management = management;
        this.form = form;
        this.db = db;
        this.item = item;
        this.subtitleText = subtitleText;
    }

    @Override
    public void onClick(View v) {
        if(form.validate()){
            db.open();
            try
            {
                if(db.subtitleExists(item.id,subtitleText.getText().toString()))
                {
                    CustomToast.buildToast(management, R.string.msg_subtitle_existed, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ContentValues values = new ContentValues();
                    String newSubtitle = subtitleText.getText().toString();
                    values.put(UserDatabaseHelper.subtitle_column_mTitle, newSubtitle);
                    // The parent column holds the title id, which is how subtitleExists and
                    // deleteSubtitle find the rows that belong to a title.
                    values.put(UserDatabaseHelper.subtitle_column_parent_title, item.id);
                    db.insertRow(UserDatabaseHelper.table_subtitles, values);
                    management.subtitles.add(newSubtitle);
                    management.subtitleAdapter.notifyDataSetChanged();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Placed after the try/catch so the connection is closed even when the check or the
            // insert throws.
            db.close();
        }
    }

}
