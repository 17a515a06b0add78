/*
 * Renders SubtitleItem entries as rows holding the subtitle text and an optional date line. The
 * first time, the given layout is inflated into a new LinearLayout; recycled rows are reused after
 * that. The date text is sized five units below AppConfig.textSize and is hidden when the item has
 * no date.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;

import msm.databases.SubtitleItem;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class SubtitleListAdapter extends ArrayAdapter {
    private int layoutResId;
    private Context context;
    
    public SubtitleListAdapter(Context context, int layoutResourceId, ArrayList items) {
        super(context, layoutResourceId,items);
        this.layoutResId  = layoutResourceId;
        this.context = context;
        }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SubtitleItem item = (SubtitleItem)getItem(position);
        // Read before the try, so a null item throws here instead of being logged by the catch.
        String subtitle = item.subtitle;
        LinearLayout subtitleRow;
        
        if (convertView == null)
            {
            view = new LinearLayout(getContext());
            subtitleRow = (LinearLayout) view;
            LayoutInflater linflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            linflater.inflate(layoutResId, subtitleRow, true);
        } 
        else 
            {
            subtitleRow = (LinearLayout) view;
        }
        
        try {
            TextView etemp = (TextView) subtitleRow.findViewById(R.id.textViewSmsSubtitle);
            TextView t_date = (TextView) subtitleRow.findViewById(R.id.textViewSmsSubtitleDate);

            // A subtitle containing the first fixed string is shown as the second fixed string
            // instead of its own text.
            if(subtitle.contains("\u0637\u00af\u0637\u00a7\u0638\u2026"))
                subtitle = "\u0637\u00af\u0637\u00a7\u0638\u2026\u0638\u00be\u0637\u00b2\u0637\u00b4\u0639\u00a9";

            etemp.setText(subtitle);

            // Example: with AppConfig.textSize at 16, the date is drawn at 11.
            t_date.setTextSize(AppConfig.textSize - 5);
            if (item.date != null) {
                t_date.setVisibility(View.VISIBLE);
                t_date.setText(item.date);
            }
            else {
                // GONE rather than INVISIBLE, so a dateless row takes no space for the date; this
                // also clears a date a recycled row showed before.
                t_date.setVisibility(View.GONE);
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
        return view;
    }
}
