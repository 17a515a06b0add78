// Stand-in for the SlidingMenu library's SlidingActivityHelper: at onPostCreate it puts a SlidingMenu
// on screen holding the activity's content and the menus.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View above;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		// Only the content view is checked, where the real helper also throws when no behind view
		// has been set.
		if (above == null)
			throw new IllegalStateException("setContentView must be called in onCreate");
		if (above.getParent() != null)
			((ViewGroup) above.getParent()).removeView(above);
		slidingMenu.setContent(above);
		activity.getWindow().setContentView(slidingMenu);
		if (savedInstanceState != null && savedInstanceState.getBoolean("SlidingActivityHelper.open")) {
			if (savedInstanceState.getBoolean("SlidingActivityHelper.secondary"))
				slidingMenu.showSecondaryMenu();
			else
				slidingMenu.showMenu();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("SlidingActivityHelper.open", slidingMenu.isMenuShowing());
		outState.putBoolean("SlidingActivityHelper.secondary", slidingMenu.isSecondaryMenuShowing());
	}

	public void registerAboveContentView(View v, LayoutParams params) {
		above = v;
	}

	public void setBehindContentView(View v, LayoutParams params) {
		slidingMenu.setMenu(v);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu();
	}

	public View findViewById(int id) {
		return slidingMenu == null ? null : slidingMenu.findViewById(id);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
