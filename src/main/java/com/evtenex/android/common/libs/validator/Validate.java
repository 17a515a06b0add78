/*
 * Groups the rules for one TextView. isValid runs the AbstractValidators in the order they were
 * added and stops at the first one that fails or throws. It keeps that rule's message for
 * getMessages, so adding order decides which message a user sees.
 */
package com.evtenex.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class Validate extends AbstractValidate {
	
	protected ArrayList _validators = new ArrayList();
	protected TextView _source;
	protected String _message = new String();

	public Validate(TextView source) {
		_source = source;
	}
	
	public void addValidator(AbstractValidator v) {
		_validators.add(v);
	}
	
	public String getMessages() {
		return _message;
	}
	
	public TextView getSource() {
		return _source;
	}
	
	public boolean isValid(Object value) {
		boolean valid = true;
		// Reset so that a message from an earlier failed run is not reported after the value
		// passes.
		_message = new String();
		Iterator it = _validators.iterator();
		
		while (it.hasNext()) {
			AbstractValidator validator = (AbstractValidator) it.next();
			
			try {				
				if (!validator.isValid(value)) {
					valid = false;
					_message = validator.getMessage();
					break;
				}
			} catch (ValidatorException e) {
				// A ValidatorException, such as a RegExpValidator with no pattern, counts as a
				// failure and its text becomes the message.
				System.err.println(e.getMessage());
				System.err.println(e.getStackTrace());
				valid = false;
				_message = e.getMessage();
				break;
			}
		}
		
		return valid;
	}
}
