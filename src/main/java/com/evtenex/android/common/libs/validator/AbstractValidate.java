/*
 * Contract for a validation unit tied to one TextView that collects validators and checks values
 * against them.
 */
package com.evtenex.android.common.libs.validator;

import android.widget.TextView;

public abstract class AbstractValidate {

	abstract public void addValidator(AbstractValidator v);
	abstract public String getMessages();
	abstract public TextView getSource();
	abstract public boolean isValid(Object value);
}
