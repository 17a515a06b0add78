/*
 * Fails null or zero-length text and reports the empty-field message from resources.
 */
package com.evtenex.android.common.libs.validator.validator;

import android.content.Context;

import com.evtenex.android.common.libs.validator.AbstractValidator;

import msm.payamakyar.R;

public class NotEmptyValidator extends AbstractValidator {
	
	private int mErrorMessage = R.string.validator_empty;

	public NotEmptyValidator(Context context) {
		super(context);
	}
	
	public String getMessage() {
		return mContext.getString(mErrorMessage);
	}

	public boolean isValid(Object value) {
		CharSequence cs = (CharSequence) value;
		
		// Casting null is allowed in Java, so a null value reaches this check and returns false
		// instead of throwing.
		return (value != null && cs.length() > 0);
	}
}
