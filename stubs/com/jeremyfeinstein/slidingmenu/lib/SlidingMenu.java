// Stand-in for the SlidingMenu library's SlidingMenu: the left (behind) menu, the right (secondary)
// menu and the content (above) in one FrameLayout; an open menu moves the content aside, no animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT_RIGHT = 2;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View behind, secondary, above;
	private Drawable shadow, secondaryShadow;
	private int offset, shadowWidth, mode, touchMode;
	// 0 content, 1 left menu, 2 right menu
	private int open;
	private float downX;
	private final int slop;

	public SlidingMenu(Context context) {
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
	}

	private View put(View old, View v, int index) {
		if (old != null)
			removeView(old);
		if (v.getParent() != null)
			((ViewGroup) v.getParent()).removeView(v);
		addView(v, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return v;
	}

	private void fit() {
		if (behind != null)
			((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
		if (secondary != null)
			((LayoutParams) secondary.getLayoutParams()).leftMargin = offset;
		requestLayout();
		apply();
	}

	private void apply() {
		int w = getWidth() - offset;
		if (behind != null)
			behind.setVisibility(open == 1 ? VISIBLE : INVISIBLE);
		if (secondary != null)
			secondary.setVisibility(open == 2 ? VISIBLE : INVISIBLE);
		if (above != null)
			above.setTranslationX(open == 1 ? w : open == 2 ? -w : 0);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		apply();
	}

	public void setMenu(View v) {
		behind = put(behind, v, 0);
		fit();
	}

	public void setSecondaryMenu(int res) {
		View v = LayoutInflater.from(getContext()).inflate(res, null);
		secondary = put(secondary, v, behind != null ? 1 : 0);
		fit();
	}

	public View getSecondaryMenu() {
		return secondary;
	}

	public void setContent(int res) {
		setContent(LayoutInflater.from(getContext()).inflate(res, null));
	}

	public void setContent(View v) {
		above = put(above, v, -1);
		apply();
	}

	public void setShadowWidthRes(int res) {
		shadowWidth = getResources().getDimensionPixelSize(res);
	}

	public void setShadowDrawable(int res) {
		shadow = getContext().getDrawable(res);
	}

	public void setSecondaryShadowDrawable(int res) {
		secondaryShadow = getContext().getDrawable(res);
	}

	public void setBehindOffsetRes(int res) {
		offset = getResources().getDimensionPixelSize(res);
		fit();
	}

	// The menus open without sliding, so a fully open menu is never faded.
	public void setFadeDegree(float degree) {
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Only full-screen mode lets a swipe open a menu; margin mode, which opens a menu from the
	 * screen edge in the real library, opens none here.
	 */
	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	private void show(int which) {
		open = which;
		apply();
	}

	public void showMenu() {
		show(behind != null ? 1 : 0);
	}

	public void showSecondaryMenu() {
		show(secondary != null ? 2 : 0);
	}

	public void showContent() {
		show(0);
	}

	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	public boolean isMenuShowing() {
		return open != 0;
	}

	public boolean isSecondaryMenuShowing() {
		return open == 2;
	}

	private boolean onContent(float x) {
		float t = above == null ? 0 : above.getTranslationX();
		return x >= t && x < t + getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = e.getX();
			return open != 0 && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			return touchMode == TOUCHMODE_FULLSCREEN && Math.abs(e.getX() - downX) > slop;
		}
		return false;
	}

	/**
	 * The content never follows the finger: only the distance from down to up decides, where the
	 * real menu drags with the touch and settles by its speed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = e.getX() - downX;
			if (Math.abs(dx) <= slop) {
				if (open != 0 && onContent(e.getX()))
					showContent();
			} else if (open != 0) {
				if ((open == 1) == (dx < 0))
					showContent();
			} else if (touchMode == TOUCHMODE_FULLSCREEN) {
				if (dx > 0)
					showMenu();
				else if (mode == LEFT_RIGHT)
					showSecondaryMenu();
			}
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Drawable d = open == 1 ? shadow : open == 2 ? secondaryShadow : null;
		if (d == null || above == null)
			return;
		int x = (int) above.getTranslationX() + (open == 1 ? -shadowWidth : getWidth());
		d.setBounds(x, 0, x + shadowWidth, getHeight());
		d.draw(canvas);
	}
}
