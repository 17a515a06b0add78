/*
 * Forwards each click on its preference to the prefHelper of the ActivityPreferences it was built
 * with, which opens the font type chooser dialog.
 */
package unnamed;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import msm.payamakyar.ActivityPreferences;

public class PreferencesFontTypeClickListener implements OnPreferenceClickListener
{
	final ActivityPreferences preferences;
	
	public PreferencesFontTypeClickListener(ActivityPreferences preferences)
	{
		this.preferences = preferences;
	}
	
	/**
	 * Returning false leaves the click unconsumed, so the preference's default click handling
	 * still runs.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) 
	{
		preferences.prefHelper.showFontTypeChooser();
		
		return false;
	}
}
