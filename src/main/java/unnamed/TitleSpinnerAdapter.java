/*
 * Shows title strings in a spinner with a background colour and an icon for each entry, using one
 * layout for both spinner states. Colour and icon are found by matching the title against
 * AppConfig.items. That entry's date and summary strings are then looked up by name as color and
 * drawable resources. When imagePaths has a non-null entry at a position, that file is shown as
 * the icon instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import msm.payamakyar.R;
import msm.widgets.TextView;

public class TitleSpinnerAdapter extends ArrayAdapter {

	private int layoutResId;
	private Context context;
	private String[] imagePaths;

	public TitleSpinnerAdapter(Context context, int layoutResourceId,
			String[] items, String[] imagePaths) {
		super(context, layoutResourceId, items);
		layoutResId = layoutResourceId;
		this.context = context;
		this.imagePaths = imagePaths;
	}

	/**
	 * Returns the id of the color resource named by the first matching entry's date field. With no
	 * match the name stays empty and getIdentifier returns 0.
	 */
	public int getColorResId(String title) {
		int id = 0;
		String colorName = "";
		for (int i = 0; i < AppConfig.items.size(); i++)
			if (AppConfig.items.get(i).title.equals(title)) {
				colorName = AppConfig.items.get(i).date;
				break;
			}
		id =  context.getResources().getIdentifier(colorName, "color", context.getPackageName());
		return id;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		String item = (String) getItem(position);
		View view = convertView;
		if (view == null) {
			view = new RelativeLayout(getContext());
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(layoutResId, (RelativeLayout)view, true);
		}
		
		try {

			// Positions 0 to 16 look up their colour by title, and any later position uses the
			// colour named by AppConfig.items entry 1.
			if (position <= 16) view.setBackgroundResource(getColorResId(item));
			else {
				view.setBackgroundResource(context.getResources()
						.getIdentifier(AppConfig.items.get(1).date, "color", context.getPackageName()));
				
			}
			
			TextView textView = (TextView) view
					.findViewById(R.id.textViewSpinnerText);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageViewSpinnerImage);
			textView.setText(item);

			// Without imagePaths, every icon comes from resources. With it, a null entry falls
			// back to the resource icon, and to the no-icon drawable if that lookup throws.
			if (imagePaths == null) {
				Drawable dr = getIconDrawable(item);
				imageView.setImageDrawable(dr);
			} else {
				if (imagePaths[position] == null) {
					try {
						Drawable dr = getIconDrawable(item);
					imageView.setImageDrawable(dr);
					} catch (Exception ex) {
						ex.printStackTrace();
						imageView.setImageResource(R.drawable.ic_no_icon);
					}
				} else {
			
					
					imageView.setImageURI(Uri
							.parse("file://" + imagePaths[position]));

				}
			}
			

		} catch (Exception ex) {
			// Any failure is logged, and the view is returned partly filled.
			ex.printStackTrace();

		}
		return view;
	}

	
	/**
	 * Resolves the drawable named by the first matching entry's summary field. An unmatched title
	 * looks up an empty name, which gives id 0, and getDrawable then throws to the caller.
	 */
	public Drawable getIconDrawable (String title) {
		
		String iconName = "";
		for (int i = 0; i < AppConfig.items.size(); i++)
			if (AppConfig.items.get(i).title.equals(title)) {
				iconName = AppConfig.items.get(i).summary;
				break;
			}
		int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
		return context.getResources().getDrawable(id);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}
}
