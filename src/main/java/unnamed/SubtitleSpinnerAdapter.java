/*
 * Shows an array of subtitle strings in a spinner, using one custom layout for both the closed
 * spinner and its drop-down list. Both getView and getDropDownView go through getCustomView. When
 * no view is recycled, it inflates the layout into a new RelativeLayout, then sets the string into
 * the layout's text view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import msm.payamakyar.R;
import msm.widgets.TextView;

public class SubtitleSpinnerAdapter extends ArrayAdapter {
	
	private int layoutResId;
	private  Context context;

	public SubtitleSpinnerAdapter(Context context, int layoutResourceId, String[] items) {
		super(context, layoutResourceId, items);
		 layoutResId = layoutResourceId;
		 this.context =  context;
	}
	
	public View getCustomView(int position, View convertView, ViewGroup parent) {
	    String item = (String) getItem(position);
	    View view = convertView;
	    // A recycled view already contains the inflated layout, so only its text needs replacing.
	    if (view == null) {
	        view = new RelativeLayout(getContext());
	        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // attachToRoot true places the layout inside the wrapper RelativeLayout, and that
	        // wrapper is what gets returned.
	        inflater.inflate(layoutResId, (RelativeLayout)view, true);
	        
	    }
	    
	    try {
	    	TextView textView = (TextView) view.findViewById(R.id.textViewSpinnerSubtitleText);
	    	textView.setText(item);
	        
	    } catch (Exception ex) {
	    	
	    	// If the text view cannot be found or set, the error is logged and the view is
	    	// returned without its text.
	    	ex.printStackTrace();
	        
	    }
	    return view; 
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
