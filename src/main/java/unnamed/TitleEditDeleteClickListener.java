/*
 * Handles taps on the title list of ActivityTitleManagement. Each tap builds a fresh, untitled,
 * full-width dialog from dialog_edit_delete and wires its subtitles, edit and delete buttons to
 * listeners that carry the tapped TitleItem. Nothing is kept between taps; each dialog exists only
 * for the tap that created it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityTitleManagement;
import msm.payamakyar.R;
import msm.widgets.Button;

/**
 * Tapping a title opens an edit/delete dialog whose three buttons act on that title.
 */
public class TitleEditDeleteClickListener  implements AdapterView.OnItemClickListener
{
    final ActivityTitleManagement management;

    public TitleEditDeleteClickListener(ActivityTitleManagement management)
    {
        this.management = management;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list adapter must hold TitleItem objects, or this cast throws.
        final TitleItem item = (TitleItem)parent.getItemAtPosition(position);
        final Dialog dialog = new Dialog(management);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_edit_delete);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The casts require these ids to be msm.widgets.Button views in dialog_edit_delete. A
        // missing id yields null, and the setOnClickListener call below then fails.
        Button btnSubtitle = (Button)dialog.findViewById(R.id.btnSubtitles);
        Button btnEdit = (Button)dialog.findViewById(R.id.btnEdit);
        Button btnDelete = (Button)dialog.findViewById(R.id.btnDelete);

        // All three listeners get this listener for the activity; edit and delete also get the
        // dialog so they can close it.
        btnSubtitle.setOnClickListener(new EditSubtitlesClickListener(this, item));
        btnEdit.setOnClickListener(new EditTitleClickListener(this,item, dialog));
        // Unlike the other two listeners, the delete listener also receives its own button view.
        btnDelete.setOnClickListener(new DeleteTitleClickListener(this, btnDelete, item, dialog));
        dialog.show();
    }


}
