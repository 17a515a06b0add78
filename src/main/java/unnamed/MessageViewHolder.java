/*
 * Public fields that cache the views of one message row, such as its texts, counts, favorite check
 * box and action buttons, so they need not be looked up again.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import msm.widgets.TextView;

public class MessageViewHolder {
    public TextView messageText, sendCountText, titleText, numberText, smsCountText;
    public ImageView sendButton;
    public CheckBox favoriteCheckBox;
    public ImageView deleteButton, newMessageIcon, sendForMeButton, copyButton;
    public LinearLayout onlineSentLayout;
    public TextView onlineSentText;
}
