/*
 * Runs the settings screen. Below API 11 it loads the preference XML directly, attaches font size
 * and font type click listeners, and itself listens for preference changes while resumed. From API
 * 11 on it shows MyPreferenceFragment instead. Each change it hears reapplies the font settings to
 * AppConfig and CustomToast, then shows a saved toast. The screen is fixed to portrait.
 */
package msm.payamakyar;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;

import unnamed.AppConfig;
import unnamed.PreferencesFontSizeClickListener;
import unnamed.PreferencesFontTypeClickListener;
import unnamed.SettingsController;
import unnamed.CustomToast;

public class ActivityPreferences extends SherlockPreferenceActivity implements
		OnSharedPreferenceChangeListener {

	/**
	 * Public static preference keys shared by the settings screens.
	 */
	public static String FONT_SIZE_KEY = "PREF_FONT_SIZE";
	public static String FONT_TYPE_KEY = "PREF_FONT_TYPE";
	public static String SCREEN_SIT_KEY = "PREF_SCREEN_SIT";
	public static String THEME_TYPE_KEY = "PREF_THEME_TYPE_NEW";
	public static String FARSI_SUPPORT_KEY = "PREF_FARSI_SUPPORT";
	public static String TITLE_CUSTOMIZATION_KEY = "PREF_TITLE_CUSTOMIZATION";
	public static String TITLE_CHECK_KEY = "PREF_TITLE_CHECK_STATUS";

	public SettingsController prefHelper;
	
	/**
	 * Font values are stored as strings and parsed to ints, falling back to resource defaults; a
	 * value that does not parse throws.
	 */
	private void applyPreferences() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// getting font info and set in variables
		AppConfig.setFontSizeLevel(Integer.parseInt(prefs.getString(
				FONT_SIZE_KEY,
				getResources().getString(R.string.default_font_size))));
		AppConfig.setFontType(Integer.parseInt(prefs.getString(FONT_TYPE_KEY,
				getResources().getString(R.string.default_font_type))));

		// Runs after both setters, so toasts pick up the AppConfig typeface and text size as they
		// stand at that point.
		CustomToast.typeface = AppConfig.typeface;
		CustomToast.textSize = AppConfig.textSize;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Created on every launch with this activity and an empty string.
		prefHelper = new SettingsController(this, "");

		// load preferences screen
		if (Build.VERSION.SDK_INT < 11) {
			addPreferencesFromResource(R.xml.preferences);
			PreferenceScreen fontSizePref = (PreferenceScreen) findPreference(FONT_SIZE_KEY);
			fontSizePref.setOnPreferenceClickListener(new PreferencesFontSizeClickListener(
					this));
			
			PreferenceScreen fontTypePref = (PreferenceScreen) findPreference(FONT_TYPE_KEY);
			fontTypePref.setOnPreferenceClickListener(new PreferencesFontTypeClickListener(
					this));
		} else {
			// new version
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new MyPreferenceFragment())
					.commit();
		}

		// set screen orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Applies the slide-in and slide-out animations to the transition into this screen.
		overridePendingTransition(R.anim.enter_slidein, R.anim.exit_slideout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here, paired with onResume, keeps the listener active only while the
		// screen is in front, and only on the pre-11 path.
		if (Build.VERSION.SDK_INT < 11)
			getPreferenceScreen().getSharedPreferences()
					.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT < 11)
			getPreferenceScreen().getSharedPreferences()
					.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Any exception, including a font value that fails to parse, is printed and the toast is
		// skipped.
		try {
			applyPreferences();
			CustomToast.buildToast(this,
					getResources().getString(R.string.pref_save_text),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
