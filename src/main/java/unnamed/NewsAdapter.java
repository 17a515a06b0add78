/*
 * Binds NewsItem objects to rows of the given layout. Each row shows "date - text", shows the
 * new-marker image when isNew is set, and shows the link image when link is non-null. Rows are
 * reused through convertView.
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

public class NewsAdapter extends ArrayAdapter {
    private int layoutResId;
    private Context context;
    UserDatabase subtitleDb;

    public NewsAdapter(Context context, int layoutResourceId, ArrayList objects) {
        super(context, layoutResourceId, objects);
        layoutResId = layoutResourceId;
        this.context = context;
        subtitleDb = new UserDatabase(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getItem returns the raw list element; it must be a NewsItem or this cast throws.
        NewsItem item = (NewsItem) getItem(position);
        NewsViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new NewsViewHolder();
            LayoutInflater li = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(layoutResId, null);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        // Binding errors are only logged, so a reused row whose binding fails keeps the previous
        // item's content.
        try {
            TextView txtNewsText = (TextView) convertView
                    .findViewById(R.id.txtNewsText);
            ImageView imgNew = (ImageView) convertView.findViewById(R.id.imgNewsNew);
            ImageView imgLink = (ImageView) convertView.findViewById(R.id.imgNewsLink);
            // For example, date "A" and text "B" display as "A - B".
            txtNewsText.setText(item.date + " - " + item.text);

            // Both branches set visibility explicitly because a recycled row may still carry the
            // previous item's state.
            if (item.isNew) {
                imgNew.setVisibility(View.VISIBLE);
            } else {
                imgNew.setVisibility(View.GONE);
            }

            if (item.link == null) {
                imgLink.setVisibility(View.GONE);
            } else {
                imgLink.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


}
