/*
 * Menu handler that asks ActivityShowMessages to show its theme dialog for the given activity,
 * returning false so the click is not treated as consumed.
 */
package unnamed;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class ShowDialogMenuListener implements OnMenuItemClickListener{
    final ActivityShowMessages activity;

    public ShowDialogMenuListener(ActivityShowMessages activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActivityShowMessages.showThemeDialogFor(activity);
        return false;
    }

}
