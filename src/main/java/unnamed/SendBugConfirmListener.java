/*
 * Sends the report from the bug dialog when its send button is clicked. It reads the four fields
 * and gets a device id from the telephony service. Only if the form validates does it build a
 * report from localized labels, the fields, the device id and the account-list footer. It then
 * sends the report through a new SmsWebService and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.evtenex.android.common.libs.validator.Form;

import msm.payamakyar.R;
import msm.widgets.EditText;

class SendBugConfirmListener implements View.OnClickListener {
	final SendBugClickListener parent;
	private final EditText nameField;
	private final EditText subjectField;
	private final EditText bodyField;
	private final EditText emailField;
	private final Form form;
	private final String footer;
	private final MessageItem item;
	private final Dialog dialog;
	
	SendBugConfirmListener(SendBugClickListener sendbugclicklistener, EditText nameField, EditText subjectField, EditText bodyField, EditText emailField, Form form, String footer, MessageItem item, Dialog dialog) {
		super();
		this.parent = sendbugclicklistener;
		this.nameField = nameField;
		this.subjectField = subjectField;
		this.bodyField = bodyField;
		this.emailField = emailField;
		this.form = form;
		this.footer = footer;
		this.item = item;
		this.dialog = dialog;
	}
	
	

		@Override
		public void onClick(View v) {
			try {
				// The fields are read before validation, but their values are used only if
				// form.validate() passes.
				String name = nameField.getText().toString();
				String subject = subjectField.getText().toString();
				String body = bodyField.getText().toString();
				String email = emailField.getText().toString();
				
				
				String deviceNumber = "";
				
				
				TelephonyManager tm = (TelephonyManager) parent.adapter.context.getSystemService(Context.TELEPHONY_SERVICE);
				
				
				// If the device id can't be read or is null, the literal "Tablet" is sent in its place.
				try {
				    deviceNumber = tm.getDeviceId(); 
				} catch (Exception ex) {
					ex.printStackTrace();
					deviceNumber = "Tablet";
				}
				if (deviceNumber == null)
					deviceNumber = "Tablet";
				
				
			
				// When validation fails, nothing is sent and the dialog stays open for correction.
				if (form.validate()) {
					// Each label is joined directly to its value. Only the name is followed by a
					// newline, and a blank line separates the device id from the footer.
					String finalBug = parent.adapter.context.getString(R.string.name_family) + name + "\n" +  parent.adapter.context.getString(R.string.your_text) + body 
							+ parent.adapter.context.getString(R.string.your_email) + email + parent.adapter.context.getString(R.string.number_device)
							+ deviceNumber + "\n\n" +footer;
					SmsWebService bugApi = new SmsWebService(parent.adapter.context);
						// The arguments passed are title, subtitle, the composed report, name, device id
						// and the account list (footer).
						bugApi.insertMessage(item.title, item.subtitle, finalBug, name, deviceNumber, footer);
						// This runs only after insertMessage returns, so a send that throws leaves
						// the dialog open.
						dialog.dismiss();
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any failure while reading, composing or sending shows a network error toast.
				Toast.makeText(parent.adapter.context, parent.adapter.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}
		}
	}
