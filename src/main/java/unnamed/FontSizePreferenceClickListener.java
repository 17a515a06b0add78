/*
 * Preference click handler that opens the font size chooser. It reads fragment.prefHelper at click
 * time, so it uses whichever controller the fragment holds then.
 */
package unnamed;

import android.preference.Preference;

import msm.payamakyar.MyPreferenceFragment;

public class FontSizePreferenceClickListener implements Preference.OnPreferenceClickListener{

    final MyPreferenceFragment fragment;
    
    public FontSizePreferenceClickListener(MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the preference's default click handling in place.
        fragment.prefHelper.showFontSizeChooser();
        return false;
    }

}
