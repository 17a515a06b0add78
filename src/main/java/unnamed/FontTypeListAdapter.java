/*
 * Adapter for a font-type picker. Each row takes its label and numeric value from the
 * font_type_text and font_type_value arrays at its position. The label is drawn in AppConfig's
 * typeface for that value at the fixed size for 2, and the row matching selectedValue gets a tick
 * and a checked radio button.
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

public class FontTypeListAdapter extends ArrayAdapter<String>{
	private Context context;
	private int layoutRes = R.layout.pref_list_item;
	/**
	 * These arrays are indexed in parallel by row position; the constructor's list sets only the
	 * row count and must not exceed either array's length.
	 */
	String[] fontNames, fontValues;
	int selectedValue;

	public FontTypeListAdapter(Context context, int selectedValue, String[] list) {
		super(context, R.layout.pref_list_item, list);
		this.context = context;
		fontNames = context.getResources().getStringArray(R.array.font_type_text);
		fontValues = context.getResources().getStringArray(R.array.font_type_value);
		
		this.selectedValue = selectedValue;
	}
	
	public View bindView(final int pos, View convertView, ViewGroup parent, boolean restoredState) {
    	FontTypeViewHolder holder;
    	final String text = fontNames[pos];
    	// A non-numeric font_type_value entry throws here, outside the try that logs binding
    	// errors.
    	final int value = Integer.parseInt(fontValues[pos]);
    
    	if (convertView == null) {
    		View v = new View(getContext());
    		holder = new FontTypeViewHolder();
	    
    		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = inflater.inflate(layoutRes, null);
    		holder.titleView= (TextView)v.findViewById(R.id.itemText);
    		holder.radioButton = (RadioButton) v.findViewById(R.id.itemCheck);
    		holder.tickView= (ImageView)v.findViewById(R.id.tick);
    
    		v.setTag(holder);
    		convertView = v;
    	} else {
    		holder = (FontTypeViewHolder) convertView.getTag();
    	}
    	convertView.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    	try {
    		holder.titleView.setText(text);
    		holder.titleView.setTypeface(AppConfig.getFontTypeface(value));
    		holder.titleView.setTextSize(AppConfig.getFontSize(2));
    		// Both branches set the tick and the radio because a recycled row may still show the
    		// previous row's selection.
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
