/*
 * Each click on a ToggleButton writes the button's checked state as a boolean preference keyed by
 * the title text, so titles with the same text share one setting. A view that is not a
 * ToggleButton makes the cast throw.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ToggleButton;

/**
 * Stores a title's show/hide toggle under the title text; MessageListAdapter hides titles stored
 * false.
 */
public class TitleToggleClickListener implements View.OnClickListener {
    private final SharedPreferences prefs;
    private final String title;

    public TitleToggleClickListener(SharedPreferences prefs, String title) {
        this.prefs = prefs;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        prefs.edit().putBoolean(title, ((ToggleButton) v).isChecked()).commit();
    }
}
