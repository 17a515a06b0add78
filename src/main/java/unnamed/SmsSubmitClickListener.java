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

    public SmsSubmitClickListener(ActivityAddSmsByUser activity,Spinner subtitles, Spinner titles) {
        this.activity = activity;

        titleSpinner = titles;
        subtitleSpinner = subtitles;
    }

    @Override
    public void onClick(View v) {
        if (activity.addToAppCheckBox.isChecked()) {
            //fill the list for user search radio
            activity.saveMessage();
        }

        if (activity.sendForUsCheckBox.isChecked()) {
            // With the subtitle spinner hidden, the title selection is passed as both title and
            // subtitle. The search text always comes from messageInput.
            if (subtitleSpinner.getVisibility() == View.VISIBLE) {
                activity.showSendBugDialog((String) titleSpinner.getSelectedItem(), (String) subtitleSpinner.getSelectedItem(), activity.messageInput.getText().toString());
            }
            else {
                activity.showSendBugDialog((String) titleSpinner.getSelectedItem(), (String) titleSpinner.getSelectedItem(), activity.messageInput.getText().toString());
            }
        }

    }
}
