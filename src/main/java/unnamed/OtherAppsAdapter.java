/*
 * An ArrayAdapter that turns OtherAppItem entries into list_other_apps_item rows. It reuses a
 * passed-in row view when one exists, then fills that row's three texts and its icon from the
 * entry at the given position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import msm.payamakyar.R;
import msm.widgets.TextView;

/**
 * Rows of the "other apps" menu: icon (a drawable name), name, price and description.
 */
public class OtherAppsAdapter extends ArrayAdapter<OtherAppItem> {

    public OtherAppsAdapter(Context context, ArrayList<OtherAppItem> items) {
        super(context, R.layout.list_other_apps_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. A recycled row is refilled in full below, so no
        // text or icon from a previous entry remains.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_other_apps_item, parent, false);
        OtherAppItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.txtOtherAppName)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.txtOtherAppPrice)).setText(item.price);
        ((TextView) convertView.findViewById(R.id.txtOtherAppDescription)).setText(item.description);
        // getIdentifier returns 0 when this package has no drawable of that name, for example an
        // unknown icon name. The row then falls back to ic_no_icon instead of setting resource 0.
        int icon = getContext().getResources().getIdentifier(item.icon, "drawable", getContext().getPackageName());
        ((ImageView) convertView.findViewById(R.id.imgOtherAppIcon)).setImageResource(icon != 0 ? icon : R.drawable.ic_no_icon);
        return convertView;
    }
}
