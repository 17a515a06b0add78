/*
 * Renders category rows with a colour, icon, title and a toggle. The toggle's checked state
 * mirrors a boolean preference keyed by the title, defaulting to true. Colour and icon are found
 * by matching the title against AppConfig.items; that entry's date is resolved as a colour and its
 * summary as a drawable. Taps on the toggle go to TitleToggleClickListener, built from the
 * preferences and the title.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.util.List;

import msm.databases.TitleItem;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class TitleToggleAdapter extends ArrayAdapter {
    private int layoutResId;
    /**
     * Overwritten on every getView call, so it holds whichever item was drawn last, not the item
     * of a given row.
     */
    TitleItem currentItem;
    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        currentItem = (TitleItem) getItem(position);
        String title = currentItem.title;
        RelativeLayout titleRow;
        int tempColor;

        if (convertView == null)
        {
            view = new RelativeLayout(getContext());
            titleRow = (RelativeLayout) view;
            LayoutInflater linflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            linflater.inflate(layoutResId, titleRow, true);
        } else
        {
            titleRow = (RelativeLayout) view;
        }

        try {

            // Positions 0 to 16 use their own title's colour.
            if (position <= 16)
            {
                tempColor = getColorResId(title);
                titleRow.setBackgroundResource(tempColor);
            } else
            {
                // Later rows all look up one fixed title instead of their own.
                tempColor = getColorResId("\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd");
                titleRow.setBackgroundResource(tempColor);
            }

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            prefs.edit();


            TextView etemp = (TextView) titleRow
                    .findViewById(R.id.textViewSmsTitle);

            ToggleButton tb = (ToggleButton) titleRow.findViewById(R.id.toggleButtonShowHide);

            ImageView iv = (ImageView) titleRow.findViewById(R.id.imageViewTitleIcon);


            // setChecked below does not fire an OnClickListener, so restoring the saved state does
            // not write the preference back.
            tb.setOnClickListener(new TitleToggleClickListener(prefs, title));
            if(prefs.getBoolean(title,true)){
                tb.setChecked(true);
            }else {
                tb.setChecked(false);
            }

            etemp.setText(title);
            // Set last, so a failed icon lookup still leaves the title and toggle filled in.
            iv.setImageDrawable(loadIconDrawable(title));

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Takes the summary of the first AppConfig.items entry whose title equals the name. With no
     * match, getIdentifier returns 0 and getDrawable throws, which getView catches.
     */
    public Drawable loadIconDrawable(String _TitleName){
        Drawable _drawable;
        String icon_name = "";
        int drawable_id;

        for(int k = 0; k<AppConfig.items.size();k++){
            if(AppConfig.items.get(k).title.equals(_TitleName)) {
                icon_name = AppConfig.items.get(k).summary;
                break;
            }
        }
        Resources res = context.getResources();
        drawable_id = res.getIdentifier(icon_name, "drawable", context.getPackageName());
        _drawable = res.getDrawable(drawable_id);
        return _drawable;
    }


    //Color Section
    public int getColorResId(String _TitleName){
        // Takes the date field of the first AppConfig.items entry whose title equals the name as a
        // colour name. No match returns id 0, which clears the row background.
        String _colorname = "";
        for(int k = 0; k<AppConfig.items.size();k++){
            if(AppConfig.items.get(k).title.equals(_TitleName)) {
                _colorname = AppConfig.items.get(k).date;
                break;
            }
        }

        Resources res = context.getResources();
        int id = res.getIdentifier(_colorname, "color", context.getPackageName());
        return id;
    }

    public TitleToggleAdapter(Context context, int layoutResourceId, List<TitleItem> items) {
        super(context, layoutResourceId, items);
        layoutResId = layoutResourceId;
        this.context = context;
    }
}
