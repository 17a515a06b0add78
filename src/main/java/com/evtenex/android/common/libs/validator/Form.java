/*
 * Checks every registered AbstractValidate against the current text of its own TextView and marks
 * each failing view with that validate's message. Checking does not stop at the first failure, so
 * all bad fields show errors at once; with nothing registered the result is true.
 */
package com.evtenex.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class Form {

	protected ArrayList _validates = new ArrayList();
	
	public Form() {
	}
	
	public void addValidates(AbstractValidate v) {
		_validates.add(v);
	}
	
	public boolean validate() {
		boolean valid = true;
		Iterator it = _validates.iterator();
		
		while (it.hasNext()) {
			TextView tv = null;
			AbstractValidate validate = (AbstractValidate) it.next();
			tv = validate.getSource();
			// Clearing first removes an error left on the view by an earlier failed run.
			tv.setError(null);
			
			if (!validate.isValid(tv.getText())) {
				valid = false;
				tv.setError(validate.getMessages());
			}
		}
		
		return valid;
	}
}
