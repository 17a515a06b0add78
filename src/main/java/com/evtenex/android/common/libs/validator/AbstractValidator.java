/*
 * Base type for one validation rule: a subclass decides whether a value passes and returns its
 * failure text, resolved through the stored mContext.
 */
package com.evtenex.android.common.libs.validator;

import android.content.Context;

public abstract class AbstractValidator {

	abstract public boolean isValid(Object value) throws ValidatorException;
	abstract public String getMessage();

	protected Context mContext;

	public AbstractValidator(Context context) {
		mContext = context;
	}
}
