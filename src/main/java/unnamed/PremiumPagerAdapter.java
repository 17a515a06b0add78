/*
 * Feeds the premium activity's view pager. Each page is a new DummySectionFragment that gets its
 * position in the "section_number" argument. Page count, titles and icons come from the activity's
 * arrays.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import msm.payamakyar.ActivityPremium;

public class PremiumPagerAdapter extends FragmentPagerAdapter 
implements IconPagerAdapter
{
	final ActivityPremium premium;
	
	public PremiumPagerAdapter(ActivityPremium premium, FragmentManager fm) 
	{
        super(fm);
        
        this.premium = premium;
    }
	
	@Override
    public Fragment getItem(int position)
	{
        Fragment fragment = new ActivityPremium.DummySectionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position);
        fragment.setArguments(args);
        
        return fragment;
    }

    @Override
    public int getCount() 
    {
        // pageTitles sets the count. pageIconIds therefore needs at least as many entries, because
        // getIconResId indexes it with the same positions.
        return premium.pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) 
    {
        return premium.pageTitles[position];
    }

	@Override
	public int getIconResId(int index) 
	{
		return premium.pageIconIds[index];
	}
}
