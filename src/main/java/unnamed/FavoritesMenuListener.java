/*
 * When favoriteMode is on, this menu handler opens ActivityFavorites for the current title and
 * subtitle of the messages screen. Otherwise it sends the user to the premium screen through
 * ActivityShowMessages.
 */
package unnamed;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityFavorites;
import msm.payamakyar.ActivityShowMessages;

public class FavoritesMenuListener implements OnMenuItemClickListener {
    private final boolean favoriteMode;
    final ActivityShowMessages activity;

    public FavoritesMenuListener(ActivityShowMessages activity,boolean favoriteMode){
        this.activity = activity;
        this.favoriteMode = favoriteMode;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(favoriteMode){
            Intent intent = new Intent(activity, ActivityFavorites.class);
            // extraIsAll is false here, while the title and subtitle extras carry the screen's
            // current selection.
            intent.putExtra(ActivityFavorites.extraIsAll, false);
            intent.putExtra(ActivityFavorites.extraTitle, activity.title);
            intent.putExtra(ActivityFavorites.extraSubtitle, activity.subtitle);
            activity.startActivity(intent);
        }else{
            ActivityShowMessages.openPremiumFor(activity);
        }
        return false;
    }

}
