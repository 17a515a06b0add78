/*
 * Preference fragment that loads the preferences XML and takes the SettingsController from its
 * ActivityPreferences host. It then wires the font size and font type entries to listeners that
 * call back into that controller.
 */
package msm.payamakyar;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import unnamed.FontSizePreferenceClickListener;
import unnamed.FontTypePreferenceClickListener;
import unnamed.SettingsController;

/**
 * Preferences screen of ActivityPreferences on API 11 and later; the two font entries open the
 * choosers of the activity's SettingsController.
 */
public class MyPreferenceFragment extends PreferenceFragment {

	public SettingsController prefHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// The cast requires the host to be ActivityPreferences. The controller is read once here,
		// so the host must already have set prefHelper, or later clicks get null.
		prefHelper = ((ActivityPreferences) getActivity()).prefHelper;
		findPreference(ActivityPreferences.FONT_SIZE_KEY).setOnPreferenceClickListener(new FontSizePreferenceClickListener(this));
		findPreference(ActivityPreferences.FONT_TYPE_KEY).setOnPreferenceClickListener(new FontTypePreferenceClickListener(this));
	}
}
