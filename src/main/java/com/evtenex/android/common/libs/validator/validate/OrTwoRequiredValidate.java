/*
 * Passes when at least one of two text fields is non-empty. Each call builds a fresh Validate with
 * a NotEmptyValidator for each field and reads both fields' text directly. On failure the message
 * comes from the first field's check. Because field1 is the source, a Form shows the error on
 * field1 only.
 */
package com.evtenex.android.common.libs.validator.validate;

import android.content.Context;
import android.widget.TextView;

import com.evtenex.android.common.libs.validator.AbstractValidate;
import com.evtenex.android.common.libs.validator.AbstractValidator;
import com.evtenex.android.common.libs.validator.Validate;
import com.evtenex.android.common.libs.validator.validator.NotEmptyValidator;

public class OrTwoRequiredValidate extends AbstractValidate {

	private TextView source;
	private String _errorMessage;
	private TextView _field1;
	private TextView _field2;
	private Context mContext;
	
	public OrTwoRequiredValidate(TextView field1, TextView field2) {
		_field1 = field1;
		_field2 = field2;
		
		source = _field1;
		mContext = field1.getContext();
	}
	
	public void addValidator(AbstractValidator v) {
	}
	
	public String getMessages() {
		return _errorMessage;
	}
	
	public TextView getSource() {
		return source;
	}
	
	public boolean isValid(Object value) {
		boolean valid = true;
		
		Validate v1 = new Validate(_field1);
		v1.addValidator(new NotEmptyValidator(mContext));
		
		Validate v2 = new Validate(_field2);
		v2.addValidator(new NotEmptyValidator(mContext));

		// The || short-circuits, so when field1 has text field2 is never checked. When both are
		// empty, v1 fails and its not-empty message is kept.
		if (v1.isValid(_field1.getText()) || v2.isValid(_field2.getText())) {
			valid = true;
		} else {
			valid = false;
			_errorMessage = v1.getMessages();
		}
		
		return valid;
	}
}
