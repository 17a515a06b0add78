/*
 * Static state read across the app: font size and typeface, colours, drawables, a title list and
 * intent extra keys. Nothing is held per instance, so a value set by one screen is seen by every
 * later reader. The font helpers map small integer codes to sizes and asset fonts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import msm.databases.TitleItem;

/**
 * App-wide settings shared by the screens. dataFolderPath is the folder of the copied bundled
 * database (payamakyar.sqlite); ActivityMain sets it.
 */
public class AppConfig {
	public static boolean initialized = false;
	public static Context appContext;
	public static int fontSizeLevel = 1;
	public static float textSize = 15;
	public static Typeface typeface;
	public static int backColor;
	public static int backColorOpposite;
	public static boolean keepScreenOn = false;
	public static ArrayList<TitleItem> items = new ArrayList<TitleItem>();
	public static String dataFolderPath;
	public static Drawable backgroundDrawable;
	public static Drawable iconDrawable;
	public static String extraFromUserKey = "extra_from_user";
	public static String titleKey = "extra_title";
	public static String subtitleKey = "extra_subtitle";

	/**
	 * The position in this array is the type code minus one, so reordering it changes which font
	 * each code selects.
	 */
	private static final String[] fontFiles = { "belham.TTF", "bfantezy.TTF", "bfarnaz.TTF",
			"bferdosi.TTF", "bhoma.TTF", "bkamranb.TTF", "bkoodak.TTF", "bnazaninb.TTF",
			"btabasso.TTF", "dastnevis.otf", "byekan.TTF" };

	/** Size level 1, 2 or 3 gives 15, 20 or 30; any other level keeps the current size. */
	public static float getFontSize(int level) {
		if (level == 1)
			return 15;
		if (level == 2)
			return 20;
		if (level == 3)
			return 30;
		// For example, level 2 gives 20, while level 5 returns the textSize already in effect.
		return textSize;
	}

	/** Every screen sets its layout only at level 1, so the level itself is always 1. */
	public static void setFontSizeLevel(int level) {
		textSize = getFontSize(level);
		fontSizeLevel = 1;
	}

	/** Types 1 to 11 are asset fonts, 12 is the system font; others give null. */
	public static Typeface getFontTypeface(int type) {
		if (type == 12)
			return Typeface.DEFAULT;
		if (type < 1 || type > 11)
			return null;
		// Type 7 maps to fontFiles[6], loading fonts/bkoodak.TTF. appContext must already be set,
		// or getAssets throws NullPointerException.
		return Typeface.createFromAsset(appContext.getAssets(), "fonts/" + fontFiles[type - 1]);
	}

	public static void setFontType(int type) {
		Typeface font = getFontTypeface(type);
		// An out-of-range type yields null here, so the previous typeface stays in effect.
		if (font != null)
			typeface = font;
	}
}
