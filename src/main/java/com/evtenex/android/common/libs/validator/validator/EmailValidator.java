/*
 * Checks email text against a regular expression: either a general shape or one tied to a set
 * domain. Empty text is accepted, so requiring a value is left to NotEmptyValidator.
 */
package com.evtenex.android.common.libs.validator.validator;

import android.content.Context;

import com.evtenex.android.common.libs.validator.AbstractValidator;

import java.util.regex.Pattern;

import msm.payamakyar.R;

/**
 * Validator for emails
 */
public class EmailValidator extends AbstractValidator {
	
	// Error message resource
	private int mErrorMessage = R.string.validator_email;
	
	// Domain name
	private String mDomainName = "";
	
	public EmailValidator(Context context) {
		super(context);
	}
	
	// Implements getMessage() from AbstractValidator
	public String getMessage() {
		return mContext.getString(mErrorMessage);
	}

	public boolean isValid(Object value) {
		boolean match = true;
		CharSequence cs = (CharSequence) value;
		
		// Validate email
		if (cs.length() > 0) {
			String email = cs.toString();
			Pattern emailPattern;
			
			// Build pattern for special domain name
			if (mDomainName != null && mDomainName.length() > 0) {
				// Pattern.quote makes the domain literal, so its dots match only dots. The whole
				// text must be one or more characters, an @, and then exactly the domain.
				String pattern = ".+@" + Pattern.quote(mDomainName);
				emailPattern = Pattern.compile(pattern);
				
				if (!emailPattern.matcher(email).matches()) {
					match = false;
				}
			// Build general pattern
			} else {
				// Requires some characters, an @, more characters, a dot and then only letters to
				// the end. Text with no dot after the @, or with a digit after the last dot,
				// fails.
				String patternString = ".+@.+\\.[a-zA-Z]+";
				emailPattern = Pattern.compile(patternString);
				
				if (!emailPattern.matcher(email).matches()) {
					match = false;
				}
			}
		}
		
		return match;
	}
	
	// Setters
	public void setDomainName(String domainName) {
		// Passing null or an empty string here makes isValid fall back to the general pattern.
		mDomainName = domainName;
	}
	
}
