/*
 * Matches the whole value against a pattern that must first be given through setPattern. Until
 * then, isValid throws instead of answering.
 */
package com.evtenex.android.common.libs.validator.validator;

import android.content.Context;

import com.evtenex.android.common.libs.validator.AbstractValidator;
import com.evtenex.android.common.libs.validator.ValidatorException;

import java.util.regex.Pattern;

import msm.payamakyar.R;

public class RegExpValidator extends AbstractValidator {
	
	private int mErrorMessage = R.string.validator_regexp;
	private Pattern mPattern;

	public RegExpValidator(Context context) {
		super(context);
	}
	
	public String getMessage() {
		return mContext.getString(mErrorMessage);
	}

	public boolean isValid(Object value) throws ValidatorException {
		// toString lets any non-null object be checked. matches() needs the entire string to fit
		// the pattern, not just a part of it.
		String str = value.toString();
		
		if (mPattern != null) {
			return mPattern.matcher(str).matches();
		} else {
			throw new ValidatorException("You can set Regexp Pattern first");
		}
		
	}

	public void setPattern(String pattern) {
		// A malformed pattern string makes Pattern.compile throw here, before any validation takes
		// place.
		mPattern = Pattern.compile(pattern);
	}
	
}
