/*
 * Drop-in replacement for the framework Button that applies the shared AppConfig.typeface in every
 * constructor, after the superclass has built the view.
 */
package msm.widgets;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AppConfig;

/**
 * Button in the app font (AppConfig.typeface) when one is set.
 */
public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
		applyFont();
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}

	/**
	 * Reads the typeface only at construction, so a later change to AppConfig.typeface affects
	 * only buttons created afterwards.
	 */
	private void applyFont() {
		if (AppConfig.typeface != null)
			setTypeface(AppConfig.typeface);
	}
}
