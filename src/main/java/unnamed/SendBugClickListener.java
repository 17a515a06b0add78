/*
 * Opens a report dialog for a message, prefilled from the item and from the device's accounts. It
 * collects every account name that matches the email pattern, puts the first one into the email
 * field, and passes the full newline-separated list on as a footer. The body starts with the
 * message text, and the fixed subject holds the title and subtitle joined by " ### ". A validator
 * Form covers the four fields. The send button gets a SendBugConfirmListener, which checks the
 * form before sending.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.evtenex.android.common.libs.validator.Form;
import com.evtenex.android.common.libs.validator.Validate;
import com.evtenex.android.common.libs.validator.validator.EmailValidator;
import com.evtenex.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.regex.Pattern;

import msm.payamakyar.R;
import msm.widgets.Button;
import msm.widgets.EditText;

class SendBugClickListener implements View.OnClickListener{
	final MessageListAdapter adapter;
	private final MessageItem item;

	SendBugClickListener(MessageListAdapter messagelistadapter, MessageItem item) {
		this.adapter = messagelistadapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(adapter.context, R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (AppConfig.fontSizeLevel == 1) {
		}
		dialog.setContentView(R.layout.dialog_send_bug);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		String accountEmails = "";
		String possibleEmail = "";
		// If reading the accounts throws, both strings stay empty and the dialog still opens.
		try {
			boolean firstEmail = true;
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;
			AccountManager manager = AccountManager.get(adapter.context);
			Account[] accounts = manager.getAccounts();
			for (Account account : accounts) 
				if (emailPattern.matcher(account.name).matches()) {
					// Only the first matching account becomes the suggested address. Every match
					// goes into the list in account order, each one followed by a newline.
					if (firstEmail) { possibleEmail = account.name; firstEmail = false;	}
					accountEmails +=  account.name + "\n";
				}					

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		final EditText editName = (EditText) dialog.findViewById(R.id.editTextSendBugName);
		final EditText editSubject = (EditText) dialog.findViewById(R.id.editTextSendBugSubject);
		final EditText editBody = (EditText) dialog.findViewById(R.id.editTextSendBugBody);
		final EditText editEmail = (EditText) dialog.findViewById(R.id.editTextSendBugEmail);


		// The subject is filled in from the item below and cannot be edited by the user.
		editSubject.setEnabled(false);
		

		Validate editNameValidate = new Validate(editName);
		editNameValidate.addValidator(new NotEmptyValidator(adapter.context));

		Validate editSubjectValidate = new Validate(editSubject);
		editSubjectValidate.addValidator(new NotEmptyValidator(adapter.context));

		Validate editBodyValidate = new Validate(editBody);
		editBodyValidate.addValidator(new NotEmptyValidator(adapter.context));

		// The email field gets two Validate objects, one for not-empty and one for address format,
		// and both are added to the form.
		Validate editEmailValidateNotEmpty = new Validate(editEmail);
		editEmailValidateNotEmpty.addValidator(new NotEmptyValidator(adapter.context));
		
		Validate editEmailValidate  = new Validate(editEmail);
		editEmailValidate.addValidator(new EmailValidator(adapter.context));

		// form.validate() in the confirm listener runs all five of these checks together.
		final Form form = new Form();
		form.addValidates(editEmailValidateNotEmpty);
		form.addValidates(editBodyValidate);
		form.addValidates(editSubjectValidate);
		form.addValidates(editNameValidate);
		form.addValidates(editEmailValidate);
		
		editEmail.setText(possibleEmail);
		
		
		
		final String finEmail = accountEmails;
		Button sendBug = (Button) dialog.findViewById(R.id.buttonSendBugSend);

			// The body is only prefilled with the message text, and the user may edit it before
			// sending.
			editBody.setText(item.text);
			editSubject.setText(item.title + " ### " + item.subtitle);
			sendBug.setOnClickListener(new SendBugConfirmListener(this, editName, editSubject, editBody, editEmail, form, finEmail, item, dialog));
			
		dialog.show();
	}

}
