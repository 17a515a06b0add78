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

/**
 * Sends a user-written message through SmsWebService once the form validates, then closes the
 * dialog and the activity.
 */
public class AddSmsClickListener implements View.OnClickListener{
    final ActivityAddSmsByUser activity;
    private final EditText titleEdit;
    private final EditText subjectEdit;
    private final EditText messageEdit;
    private final EditText dateEdit;
    private final Button submitButton;
    private final Form form;
    private final String titleKey;
    private final String subtitleKey;
    private final String sourceKey;
    private final Dialog dialog;

    public AddSmsClickListener(ActivityAddSmsByUser activity, EditText titleText, EditText subjectText, EditText messageText, EditText dateText, Button submitButton, Form form, String titleKey, String subKey, String sourceKey, Dialog dialog) {
        this.activity = activity;
        this.titleEdit = titleText;
        this.subjectEdit = subjectText;
        this.messageEdit = messageText;
        this.dateEdit = dateText;
        this.submitButton = submitButton;
        this.form = form;
        this.titleKey = titleKey;
        this.subtitleKey = subKey;
        this.sourceKey = sourceKey;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // call the webservice
        try {
            String title = titleEdit.getText().toString();
            String subject = subjectEdit.getText().toString();
            String message = messageEdit.getText().toString();
            String date = dateEdit.getText().toString();

            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // "Tablet" stays when getDeviceId throws. A null from getDeviceId replaces it and is
            // sent as is.
            String deviceIdIn = "Tablet";
            try {
                deviceIdIn = tm.getDeviceId();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // Nothing is sent unless the form validates; dismissal and finish follow insertMessage
            // directly.
            if (form.validate()) {
                submitButton.setEnabled(false);
                SmsWebService insert = new SmsWebService(activity);
                insert.insertMessage(titleKey, subtitleKey, message, title, deviceIdIn, sourceKey);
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
