/*
 * Checked exception that carries only a message string for validation failures.
 */
package com.evtenex.android.common.libs.validator;

public class ValidatorException extends Exception {

	public ValidatorException(String message) {
		super(message);
	}
}
