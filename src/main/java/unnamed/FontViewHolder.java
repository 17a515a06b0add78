/*
 * Caches one font-size row's label, radio button and tick views, and is stored in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RadioButton;

import msm.widgets.TextView;

class FontViewHolder {
    TextView titleView;
    RadioButton radioButton;
    ImageView tickView;
}
