/*
 * Renders category rows (TitleItem), each with a background colour, an icon, the title and a
 * message count. The colour comes from the item's date field, read as a colour name. Without one,
 * the first seventeen positions use a fixed title-to-colour table and later rows use the colour
 * named by AppConfig.items entry 1. The icon is a drawable named by summary when useResourceIcons
 * is set. Otherwise it is an image file path in summary, or failing that a fixed title-to-icon
 * table. Both tables match the title against the titlefa2 string array by position.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import msm.databases.TitleItem;
import msm.payamakyar.R;
import msm.widgets.TextView;

public class TitleCountAdapter extends ArrayAdapter {
    private int layoutResId;
    /**
     * Set by the caller before rows are drawn; when true, summary is read as a drawable resource
     * name and the count label is hidden.
     */
    public boolean useResourceIcons;
    private Context context;

    public TitleCountAdapter(Context context, int layoutResourceId, ArrayList items) {
            super(context, layoutResourceId,items);
            this.layoutResId  = layoutResourceId;
            this.context = context;

        }
	    
	
	    /**
	     * getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
	     * Resources.NotFoundException, which getView catches.
	     */
	    public Drawable loadResourceDrawable(String icon_id){
	    	Drawable _drawable;
	    	int drawable_id;            
	        Resources res = context.getResources();
	        drawable_id = res.getIdentifier(icon_id, "drawable", context.getPackageName());
	        _drawable = res.getDrawable(drawable_id);        
	        return _drawable;
	    	
	    } 

        /**
         * Starts at ic_no_icon and overwrites it for each titlefa2 entry, 0 to 17, that equals the
         * title. Every comparison runs, so with duplicate entries the last match wins. The array
         * must hold at least 18 entries or indexing throws.
         */
        public Drawable getTitleIconDrawable(String title){
            String[] faTitles       = context.getResources().getStringArray(R.array.titlefa2);
            Drawable _drawable      = context.getResources().getDrawable(R.drawable.ic_no_icon);

            if(TextUtils.equals(title, faTitles[0])) _drawable = context.getResources().getDrawable(R.drawable.btn_asheghaneh);
            if(TextUtils.equals(title, faTitles[1])) _drawable = context.getResources().getDrawable(R.drawable.btn_falsafi);
            if(TextUtils.equals(title, faTitles[2])) _drawable = context.getResources().getDrawable(R.drawable.btn_nab);
            if(TextUtils.equals(title, faTitles[3])) _drawable = context.getResources().getDrawable(R.drawable.btn_mazhabi);
            if(TextUtils.equals(title, faTitles[4])) _drawable = context.getResources().getDrawable(R.drawable.btn_monasebati);
            if(TextUtils.equals(title, faTitles[5])) _drawable = context.getResources().getDrawable(R.drawable.btn_barani);
            if(TextUtils.equals(title, faTitles[6])) _drawable = context.getResources().getDrawable(R.drawable.btn_tikedar);
            if(TextUtils.equals(title, faTitles[7])) _drawable = context.getResources().getDrawable(R.drawable.btn_tanz);
            if(TextUtils.equals(title, faTitles[8])) _drawable = context.getResources().getDrawable(R.drawable.btn_zamani);
            if(TextUtils.equals(title, faTitles[9])) _drawable = context.getResources().getDrawable(R.drawable.btn_movafaghiyat);
            if(TextUtils.equals(title, faTitles[10])) _drawable = context.getResources().getDrawable(R.drawable.btn_sarbazi);
            if(TextUtils.equals(title, faTitles[11])) _drawable = context.getResources().getDrawable(R.drawable.btn_ayamidanid);
            if(TextUtils.equals(title, faTitles[12])) _drawable = context.getResources().getDrawable(R.drawable.btn_daheshast);
            if(TextUtils.equals(title, faTitles[13])) _drawable = context.getResources().getDrawable(R.drawable.btn_barfi);
            if(TextUtils.equals(title, faTitles[14])) _drawable = context.getResources().getDrawable(R.drawable.btn_ahadiseaeme);
            if(TextUtils.equals(title, faTitles[15])) _drawable = context.getResources().getDrawable(R.drawable.btn_football);
            if(TextUtils.equals(title, faTitles[16])) _drawable = context.getResources().getDrawable(R.drawable.btn_zarbolmasal);
            if(TextUtils.equals(title, faTitles[17])) _drawable = context.getResources().getDrawable(R.drawable.btn_englisi);
            return _drawable;
        }


    /**
     * Same matching as the icon table; a title that matches no entry falls back to
     * flat_asheghaneh, the same colour as entry 0.
     */
    public int getTitleColorResId(String title){
        String[] faTitles    = context.getResources().getStringArray(R.array.titlefa2);
	    int color_id         = R.color.flat_asheghaneh;

        if(TextUtils.equals(title, faTitles[0])) color_id = R.color.flat_asheghaneh;
		if(TextUtils.equals(title, faTitles[1])) color_id = R.color.flat_falsafi;
		if(TextUtils.equals(title, faTitles[2])) color_id = R.color.flat_jomelatenab;
		if(TextUtils.equals(title, faTitles[3])) color_id = R.color.flat_mazhabi;
		if(TextUtils.equals(title, faTitles[4])) color_id = R.color.flat_gheyremazhabi;
		if(TextUtils.equals(title, faTitles[5])) color_id = R.color.flat_barani;
		if(TextUtils.equals(title, faTitles[6])) color_id = R.color.flat_tikedar;
		if(TextUtils.equals(title, faTitles[7])) color_id = R.color.flat_tanz;
		if(TextUtils.equals(title, faTitles[8])) color_id = R.color.flat_zamani;
		if(TextUtils.equals(title, faTitles[9])) color_id = R.color.flat_movafaghiyat;
		if(TextUtils.equals(title, faTitles[10])) color_id = R.color.flat_sarbazi;
		if(TextUtils.equals(title, faTitles[11])) color_id = R.color.flat_ayamidanid;
		if(TextUtils.equals(title, faTitles[12])) color_id = R.color.flat_daheyeshast;
		if(TextUtils.equals(title, faTitles[13])) color_id = R.color.flat_barfi;
		if(TextUtils.equals(title, faTitles[14])) color_id = R.color.flat_aeme;
		if(TextUtils.equals(title, faTitles[15])) color_id = R.color.flat_soccer;
		if(TextUtils.equals(title, faTitles[16])) color_id = R.color.flat_zarbolmasal;
		if(TextUtils.equals(title, faTitles[17])) color_id = R.color.flat_englisi;
		
		return color_id;
	}
	    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            TitleItem currentItem = (TitleItem) getItem(position);
            String title = currentItem.title;
        // An int field, so unlike title it needs no null handling when formatted below.
        int folder_count = currentItem.count;

            RelativeLayout row;
            int tempColor;

            if (convertView == null)
                {
                view = new RelativeLayout(getContext());
                row = (RelativeLayout) view;
                LayoutInflater linflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                linflater.inflate(layoutResId, row, true);
                }
            else
                {
                row = (RelativeLayout) view;
                }

            try {


                if(currentItem.date != null) {
                    // The item's own colour name wins over both fallbacks; an unknown name
                    // resolves to id 0, and setBackgroundResource(0) removes the background.
                    tempColor = context.getResources().getIdentifier(currentItem.date, "color", context.getPackageName());
                    row.setBackgroundResource(tempColor);
                }
                else if (position <= 16)
                    {
                    tempColor = getTitleColorResId(title);
                    row.setBackgroundResource(tempColor);
                    }
                else
                    {
                    // Later rows take the colour named by AppConfig.items entry 1, so that list
                    // must hold at least two entries.
                    tempColor = context.getResources().getIdentifier(AppConfig.items.get(1).date, "color", context.getPackageName());
                    row.setBackgroundResource(tempColor);
                    }


                TextView titleText = (TextView) row.findViewById(R.id.textViewSmsTitle);
                TextView descriptionText = (TextView) row.findViewById(R.id.textViewSmsDescription);
                TextView t_count = (TextView) row.findViewById(R.id.textViewSmsTitleCount);
                ImageView iv = (ImageView) row.findViewById(R.id.imageViewTitleIcon);
                if (useResourceIcons)
                    iv.setImageDrawable(loadResourceDrawable(currentItem.summary));
                else
                {
                    if(currentItem.summary != null)
                    {
                        // summary is read as an absolute filesystem path and prefixed with the
                        // file scheme.
                        iv.setImageURI(Uri.parse("file://" + currentItem.summary));
                    }
                    else
                        iv.setImageDrawable(getTitleIconDrawable(currentItem.title));
                }

                descriptionText.setVisibility(View.GONE);

                // With resource icons the count is hidden; otherwise it is made visible again,
                // which also resets a recycled row.
                if(useResourceIcons)
                    t_count.setVisibility(View.GONE);
                else
                {
                    t_count.setVisibility(View.VISIBLE);
                }

                String myPayamak = context.getResources().getString(R.string.payamak2);

                titleText.setText(title);
                // Example: a count of 12 shows the payamak2 string followed by " 12".
                t_count.setText(myPayamak + " " + Integer.toString(folder_count));

            } catch (Exception e)
                {
                e.printStackTrace();
                }

            return view;
	}


}
