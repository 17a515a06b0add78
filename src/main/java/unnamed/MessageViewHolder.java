package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import msm.widgets.TextView;

/**
 * Row views of a message list item; public so other packages can bind them.
 */
public class MessageViewHolder {
    public TextView titleView, subtitleView, dateView, timeView, countView;
    public ImageView avatarView;
    public CheckBox checkBox;
    public ImageView statusIcon, typeIcon, actionIcon, badgeIcon;
    public LinearLayout rowLayout;
    public TextView bodyView;
}
