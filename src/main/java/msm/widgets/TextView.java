/*
 * Drop-in replacement for the framework TextView that applies the shared AppConfig.typeface in
 * every constructor, after the superclass has built the view.
 */
package msm.widgets;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AppConfig;

/**
 * TextView in the app font (AppConfig.typeface) when one is set.
 */
public class TextView extends android.widget.TextView {

	public TextView(Context context) {
		super(context);
		applyFont();
	}

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont();
	}

	/**
	 * Reads the typeface only at construction, so a later change to AppConfig.typeface affects
	 * only views created afterwards.
	 */
	private void applyFont() {
		if (AppConfig.typeface != null)
			setTypeface(AppConfig.typeface);
	}
}
