package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;

import msm.databases.TitleItem;
import msm.payamakyar.ActivityAddSmsByUser;
import msm.payamakyar.R;
import msm.widgets.TextView;

/**
 * On title selection, enables subtitle search only for titles stored in the database, and loads
 * that title's subtitles into the second spinner.
 */
public class TitleSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityAddSmsByUser activity;
    private final ArrayList titles;
    private final UserDatabase database;
    private final Spinner subtitleSpinner;

    public TitleSelectedListener(ActivityAddSmsByUser activity,ArrayList titles,UserDatabase database,Spinner subtitles) {
        this.activity = activity;
        this.titles = titles;
        this.database = database;
        subtitleSpinner = subtitles;
    }

    @Override
    public void onItemSelected(AdapterView av, View v, int pos, long id) {

        TextView textViewAddNewSubtitle = (TextView) activity.findViewById(R.id.textViewAddNewSubtitle);
        String title = (String) av.getItemAtPosition(pos);
        //check whether the selected title is one of the titles fetched from the database
        int splength = titles.size();
        boolean found = false;
        // Matches by exact title text against each TitleItem's title field; the first match ends
        // the loop.
        for (int i = 0; i < splength; i++) {
// Loop through the items.
            if (((TitleItem) titles.get(i)).title.equals(title)) {
// Set flag if value is found.
                found = true;
                break;
            }
        }
        if (found) {
            //enable the subtitle option
            activity.sendForUsCheckBox.setEnabled(true);
        } else {
            //the title is not in the database, so the subtitle option is unchecked and disabled
            activity.sendForUsCheckBox.setChecked(false);
            // Unchecked before disabling, so a disabled subtitle search cannot stay selected.
            activity.sendForUsCheckBox.setEnabled(false);
        }
        database.open();
        // pos also indexes titleIds, so titleIds must follow the spinner's item order.
        String selection = ("title_id" + " = " + activity.titleIds[pos]);
        Cursor cursor = database.queryWhere("user_subtitles", selection, null);
        //if no subtitles are available for this title then there won't be a spinner for sub titles
        String[] values;
        // values gets exactly getCount() entries from column 1; for example, three rows give a
        // three-element array.
        if (cursor.moveToFirst()) {
            int i = cursor.getCount();
            values = new String[i];
            int j = 0;


            do {
                //adding the subtitle to the list
                values[j] = cursor.getString(1);
                j++;
            } while (cursor.moveToNext());

        } else {
            values = null;
        }
        cursor.close();
        database.close();
        // When there are no subtitles, the spinner and its label are hidden and the spinner is
        // disabled.
        if (values == null) {
            //hide spinner
            textViewAddNewSubtitle.setVisibility(View.GONE);
            subtitleSpinner.setVisibility(View.GONE);
            subtitleSpinner.setEnabled(false);
        } else {
            if (AppConfig.fontSizeLevel == 1)
            {
            }

            textViewAddNewSubtitle.setVisibility(View.VISIBLE);

            subtitleSpinner.setEnabled(true);
            subtitleSpinner.setVisibility(View.VISIBLE);
            SubtitleSpinnerAdapter s = new SubtitleSpinnerAdapter(
                    activity.getBaseContext(),
                    R.layout.spinner_subtitle_item, values);

            subtitleSpinner.setAdapter(s);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
