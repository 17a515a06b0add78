/*
 * Handles the submit tap of the dialog for sending a user-written SMS text. It reads the dialog's
 * text fields and validates the form. It then passes the message and name, with the title,
 * subtitle and email list fixed at construction, to SmsWebService.insertMessage. On success it
 * closes the dialog and finishes the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.evtenex.android.common.libs.validator.Form;

import msm.payamakyar.ActivityAddSmsByUser;
import msm.payamakyar.R;
import msm.widgets.Button;
import msm.widgets.EditText;

public class AddSmsClickListener implements View.OnClickListener{
    /**
     * The hosting activity, used for the telephony service, strings and the finish() call.
     */
    final ActivityAddSmsByUser activity;
    private final EditText nameEdit;
    private final EditText subjectEdit;
    private final EditText messageEdit;
    private final EditText emailEdit;
    private final Button submitButton;
    private final Form form;
    private final String title;
    private final String subtitle;
    private final String emails;
    private final Dialog dialog;

    public AddSmsClickListener(ActivityAddSmsByUser activity, EditText nameText, EditText subjectText, EditText messageText, EditText emailText, Button submitButton, Form form, String title, String subtitle, String emails, Dialog dialog) {
        this.activity = activity;
        this.nameEdit = nameText;
        this.subjectEdit = subjectText;
        this.messageEdit = messageText;
        this.emailEdit = emailText;
        this.submitButton = submitButton;
        this.form = form;
        this.title = title;
        this.subtitle = subtitle;
        this.emails = emails;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // call the webservice
        try {
            String name = nameEdit.getText().toString();
            String subject = subjectEdit.getText().toString();
            String message = messageEdit.getText().toString();
            String email = emailEdit.getText().toString();

            // deviceIdIn starts as "Tablet". If the telephony lookup or getDeviceId throws (for
            // example, when tm is null), the fallback is sent and the submit still goes ahead.
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceIdIn = "Tablet";
            try {
                deviceIdIn = tm.getDeviceId();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // If validation fails, the click does nothing more: the dialog stays open and the
            // button stays enabled.
            if (form.validate()) {
                // The button is disabled before the network call so a repeated tap can't start a
                // second insert while this one runs.
                submitButton.setEnabled(false);
                SmsWebService insert = new SmsWebService(activity);
                insert.insertMessage(title, subtitle, message, name, deviceIdIn, emails);
                // The dialog is dismissed before finish() so it is not left attached to an
                // activity that is going away.
                dialog.dismiss();
                activity.finish();

            }
        }
        catch (Exception ex)
        {
            // Any exception, including one from the web service call, leaves the dialog open with
            // the button enabled again and shows the network error toast.
            ex.printStackTrace();
            submitButton.setEnabled(true);
            CustomToast.buildToast(activity, activity.getString(R.string.net_error2), Toast.LENGTH_SHORT).show();
        }
    }
}
