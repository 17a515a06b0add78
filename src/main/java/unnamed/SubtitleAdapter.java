/*
 * Adapter for a title's subtitle strings: each row shows one subtitle and a delete button. The
 * button's listener is bound to that row's text and to this adapter, whose titleId tells the
 * delete which title the subtitle belongs to.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import java.util.ArrayList;

import msm.payamakyar.R;
import msm.widgets.TextView;

public class SubtitleAdapter extends ArrayAdapter{ 

	Context context;
	private int layoutRes;
	/**
	 * Must be set to the owning title's id before any delete button is used, because
	 * SubtitleDeleteListener reads it.
	 */
	public int titleId;
	
	public SubtitleAdapter(Context context, int layoutRes, ArrayList subtitles) {
		super(context, layoutRes, subtitles);
		this.layoutRes = layoutRes;
		this.context = context;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		SubtitleViewHolder holder;
		final String st =(String) getItem(pos);
		
		if (convertView == null) {
			View v = new View(getContext());
			holder = new SubtitleViewHolder();

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layoutRes, null);

			v.setTag(holder);
			convertView = v;
		} else {
			holder = (SubtitleViewHolder) convertView.getTag();
		}
		try {

			holder.deleteButton= (ImageButton)convertView.findViewById(R.id.btnDelete);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.txtSubtitle);
			
			// A fresh listener is attached on every bind because a recycled row may now show a
			// different subtitle.
			holder.deleteButton.setOnClickListener(new SubtitleDeleteListener(this, st));
			holder.subtitleView.setText(st);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return (convertView);
	}

}
