/*
 * Adapter for a font-size picker. Each row takes its label and numeric value from the font_text
 * and font_value arrays at the same position, and the label is drawn at AppConfig's size for that
 * value. The row whose value equals selectedValue gets a visible tick and a checked radio button.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import msm.payamakyar.R;
import msm.widgets.TextView;

public class FontListAdapter extends ArrayAdapter<String>{
	private Context context;
	private int layoutRes = R.layout.pref_list_item;
	/**
	 * These are parallel arrays indexed by row position; the list passed to the constructor only
	 * sets the row count, so it must not be longer than either array.
	 */
	String[] fontNames, fontValues;
	int selectedValue;

	public FontListAdapter(Context context, int selectedValue, String[] list) {
		super(context, R.layout.pref_list_item, list);
		this.context = context;
		fontNames = context.getResources().getStringArray(R.array.font_text);
		fontValues = context.getResources().getStringArray(R.array.font_value);
		this.selectedValue = selectedValue;
	}
	
	public View bindView(final int pos, View convertView, ViewGroup parent, boolean restoredState) {
    	FontViewHolder holder;
    	final String text = fontNames[pos];
    	// Parsed before the try block, so a non-numeric entry in font_value throws out of getView
    	// rather than being logged.
    	final int value = Integer.parseInt(fontValues[pos]);
    
    	if (convertView == null) {
    		View v = new View(getContext());
    		holder = new FontViewHolder();
	    
    		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = inflater.inflate(layoutRes, null);
    		holder.titleView= (TextView)v.findViewById(R.id.itemText);
    		holder.radioButton = (RadioButton) v.findViewById(R.id.itemCheck);
    		holder.tickView= (ImageView)v.findViewById(R.id.tick);
    
    		v.setTag(holder);
    		convertView = v;
    	} else {
    		holder = (FontViewHolder) convertView.getTag();
    	}
    	try {
    		holder.titleView.setText(text);
    		holder.titleView.setTextSize(AppConfig.getFontSize(value));
    		// Both branches set the tick and the radio because a recycled row may still show the
    		// previous row's state. For example, with selectedValue 2 only a row whose font_value
    		// entry is "2" shows the tick.
    		if(value == this.selectedValue){
    			holder.tickView.setVisibility(View.VISIBLE);
    			holder.radioButton.setChecked(true);
    		}else{
    			holder.tickView.setVisibility(View.GONE);
    			holder.radioButton.setChecked(false);
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	return (convertView);
    }
	    
    @Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		return (bindView(pos, convertView, parent, false));
	}
	    
}
