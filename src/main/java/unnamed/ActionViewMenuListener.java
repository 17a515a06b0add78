/*
 * Turns a menu item's action view into a live search box for ActivityShowMessages. On click it
 * adds the activity's text watcher and the app typeface to the view's EditText, gives it focus and
 * forces the soft keyboard open.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

import msm.payamakyar.ActivityShowMessages;

public class ActionViewMenuListener implements OnMenuItemClickListener{

    final ActivityShowMessages activity;

    public ActionViewMenuListener(ActivityShowMessages activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) 
    {
        EditText actionView = (EditText) item.getActionView();
        actionView.addTextChangedListener(ActivityShowMessages.getTextWatcher(activity));
        actionView.setTypeface(AppConfig.typeface);
        actionView.requestFocus();
        InputMethodManager mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Returning false leaves the click unconsumed, so the menu's normal handling of the item
        // still runs.
        return false;
    }

}
