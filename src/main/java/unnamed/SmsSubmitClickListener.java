package unnamed;

import android.view.View;
import android.widget.Spinner;

import msm.payamakyar.ActivityAddSmsByUser;

/**
 * Runs the search chosen by the radio buttons when submit is pressed.
 */
public class SmsSubmitClickListener implements View.OnClickListener {
    final ActivityAddSmsByUser activity;
    private final Spinner titleSpinner;
    private final Spinner subtitleSpinner;

    public SmsSubmitClickListener(ActivityAddSmsByUser activity,Spinner titles, Spinner subtitles) {
        this.activity = activity;

        titleSpinner = titles;
        subtitleSpinner = subtitles;
    }

    @Override
    public void onClick(View v) {
        if (activity.radioSearchUser.isChecked()) {
            //fill the list for user search radio
            activity.fillUserMessages();
        }

        if (activity.radioSearchSubtitle.isChecked()) {
            // With the title spinner hidden, the subtitle selection is passed as both subtitle and
            // title. The search text always comes from editTextSearch.
            if (titleSpinner.getVisibility() == View.VISIBLE) {
                activity.fillSubtitleMessages((String) subtitleSpinner.getSelectedItem(), (String) titleSpinner.getSelectedItem(), activity.editTextSearch.getText().toString());
            }
            else {
                activity.fillSubtitleMessages((String) subtitleSpinner.getSelectedItem(), (String) subtitleSpinner.getSelectedItem(), activity.editTextSearch.getText().toString());
            }
        }

    }
}
