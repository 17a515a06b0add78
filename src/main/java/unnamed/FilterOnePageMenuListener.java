/*
 * Menu handler for filter mode 1 of ActivityShowMessages. When built enabled, it changes the
 * static mode and reloads the list; otherwise it hands the activity to openPremiumFor.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class FilterOnePageMenuListener implements OnMenuItemClickListener{
    /**
     * Fixed at construction, so this listener always takes the same branch.
     */
    private final boolean enabled;
    final ActivityShowMessages activity;

    public FilterOnePageMenuListener(ActivityShowMessages activity,boolean enabled){
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(enabled){
            // filterMode is static, so 1 holds for every reader; reload so the shown list matches
            // it.
            ActivityShowMessages.filterMode = 1;
            activity.loadMessages();
        }else{
            // When disabled, the filter mode stays unchanged.
            ActivityShowMessages.openPremiumFor(activity);
        }
        // Returning false leaves the menu item unconsumed.
        return false;
    }

}
