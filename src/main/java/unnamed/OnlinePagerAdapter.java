/*
 * Supplies the online activity's pager with pages. Each page is a new DummySectionFragment given
 * its position as "section_number", and the titles, page count and tab icons are read from the
 * activity's arrays by index.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import msm.payamakyar.ActivityOnline;

/**
 * One fragment per entry in sectionTitles; sectionIcons must have at least as many entries, read at the
 * same index.
 */
public class OnlinePagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	final ActivityOnline activity;
		
	public OnlinePagerAdapter(ActivityOnline activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
		
	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when it has no fragment for a position, so the
		// section number argument is the only state each page receives.
		Fragment fragment = new ActivityOnline.DummySectionFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", position);
		fragment.setArguments(args);
		return fragment;
	}
		
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.sectionTitles[position];
	}

	@Override
	public int getCount() {
		return activity.sectionTitles.length;
	}
	
	@Override
	public int getIconResId(int index) {
	  return activity.sectionIcons[index];
	}
}
