/*
 * Accepts empty text or any string that URLUtil.isValidUrl approves, and reports the URL message
 * otherwise.
 */
package com.evtenex.android.common.libs.validator.validator;

import android.content.Context;
import android.webkit.URLUtil;

import com.evtenex.android.common.libs.validator.AbstractValidator;

import msm.payamakyar.R;

public class UrlValidator extends AbstractValidator {
	
	private int mErrorMessage = R.string.validator_url;

	public UrlValidator(Context context) {
		super(context);
	}
	
	public String getMessage() {
		return mContext.getString(mErrorMessage);
	}

	public boolean isValid(Object value) {
		CharSequence cs = (CharSequence) value;
		String urlString = cs.toString();
		
		// Empty input passes so an optional field can stay blank; pair it with NotEmptyValidator
		// to require a value.
		if (urlString.length() <= 0) {
			return true;
		}
		
		return URLUtil.isValidUrl(urlString);
	}
}
