/*
 * Preference click handler that opens the font type chooser. It reads fragment.prefHelper at click
 * time, so it uses whichever controller the fragment holds then.
 */
package unnamed;

import android.preference.Preference;

import msm.payamakyar.MyPreferenceFragment;

public class FontTypePreferenceClickListener implements Preference.OnPreferenceClickListener{

    final MyPreferenceFragment fragment;
    
    public FontTypePreferenceClickListener(MyPreferenceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the preference's default click handling in place.
        fragment.prefHelper.showFontTypeChooser();
        return false;
    }

}
