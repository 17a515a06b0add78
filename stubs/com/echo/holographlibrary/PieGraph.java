// Stand-in for the HoloGraphLibrary's PieGraph: draws its slices clockwise from the top, sized by
// value, and reports the index of a tapped slice.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * sliceAt maps an ACTION_UP touch inside the circle through the same running sum of
 * 360*value/total degrees that onDraw uses, so the listener gets the index of the slice drawn
 * there; a total at or below zero draws and reports nothing.
 */
public class PieGraph extends View {

	public interface OnSliceClickedListener {
		void onClick(int index);
	}

	private final ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private OnSliceClickedListener listener;

	public PieGraph(Context context) {
		super(context);
	}

	public PieGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addSlice(PieSlice slice) {
		slices.add(slice);
		invalidate();
	}

	public void setOnSliceClickedListener(OnSliceClickedListener listener) {
		this.listener = listener;
	}

	private float total() {
		float total = 0;
		for (PieSlice s : slices)
			total += s.value;
		return total;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
		float total = total(), start = -90;
		if (total <= 0)
			return;
		oval.set(cx - r, cy - r, cx + r, cy + r);
		for (PieSlice s : slices) {
			float sweep = 360 * s.value / total;
			paint.setColor(s.color);
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}

	private int sliceAt(float x, float y) {
		float r = Math.min(getWidth(), getHeight()) / 2f, dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
		float total = total();
		if (total <= 0 || dx * dx + dy * dy > r * r)
			return -1;
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
		float end = 0;
		for (int i = 0; i < slices.size(); i++) {
			end += 360 * slices.get(i).value / total;
			if (angle < end)
				return i;
		}
		return slices.size() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
			int index = sliceAt(event.getX(), event.getY());
			if (index >= 0)
				listener.onClick(index);
		}
		return true;
	}
}
