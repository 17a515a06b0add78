/*
 * Drop-in replacement for the framework EditText that applies the shared AppConfig.typeface in
 * every constructor, after the superclass has built the view.
 */
package msm.widgets;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AppConfig;

/**
 * EditText in the app font (AppConfig.typeface) when one is set.
 */
public class EditText extends android.widget.EditText {

	public EditText(Context context) {
		super(context);
		applyFont();
	}

	public EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public EditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}

	/**
	 * Reads the typeface only at construction, so a later change to AppConfig.typeface affects
	 * only fields created afterwards.
	 */
	private void applyFont() {
		if (AppConfig.typeface != null)
			setTypeface(AppConfig.typeface);
	}
}
