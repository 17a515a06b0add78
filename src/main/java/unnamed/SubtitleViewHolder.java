/*
 * Holds a subtitle row's text view and delete button; SubtitleAdapter fills both again on every
 * bind.
 */
package unnamed;

import android.widget.ImageButton;

import msm.widgets.TextView;

public class SubtitleViewHolder {
    TextView subtitleView;
    ImageButton deleteButton;
}
