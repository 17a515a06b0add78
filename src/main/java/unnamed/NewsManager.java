/*
 * reload() resets the shared static lists and starts a NewsDownloadTask, which fills newsList and,
 * on success, calls storeNewItems. That method checks each downloaded item against the news
 * database and inserts the unseen ones. It gathers them in newItems and, if any were found, shows
 * the banner with a NewsHideListener. Tapping the banner calls showNews, which lists the items
 * newest-first in a dialog. The lists are static, so each constructor call or reload replaces them
 * for all instances.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import msm.payamakyar.R;
import msm.widgets.Button;
import msm.widgets.TextView;

public class NewsManager {
    /**
     * Static so the download task can add to it directly. The task also compares its own reference
     * with this field to tell whether a later reload replaced the list.
     */
    public static ArrayList newsList;
    public static ArrayList newItems;
    /**
     * Set to true by storeNewItems when any unseen item is found; nothing here sets it back to
     * false.
     */
    public boolean hasNewItems = false;
    Context context;
    FrameLayout container;
    TextView newsBadge;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public NewsManager(Context context, FrameLayout container, TextView newsBadge) {
        this.context = context;
        newsList = new ArrayList();
        newItems = new ArrayList();

        this.container = container;
        this.newsBadge = newsBadge;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();

    }

    public void reload() {
        newsList = new ArrayList();
        newItems = new ArrayList();
        // The single Boolean becomes the task's flag parameter.
        new NewsDownloadTask(this).execute(new Boolean[]{true});
    }

    public void showNews(ArrayList items) {
        //Show our custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_news);
        Button btnClose = (Button) dialog
                .findViewById(R.id.btnClose);


        //listview
        ListView lv = (ListView) dialog
                .findViewById(R.id.listView);

        // With an empty list no dialog is shown, though the close listener below is still
        // attached.
        if (!(items.size() == 0)) {
            //in order to show the latest items on top of the list we'll reverse the order
            ArrayList rItems = new ArrayList();

            // Reverses download order so the last item comes first. For example, [a, b, c] becomes
            // [c, b, a].
            for (int i = items.size() - 1; i >= 0; i--) {
                rItems.add(items.get(i));
            }

            NewsAdapter ma = new NewsAdapter(context,
                    R.layout.list_news_item, rItems);

            lv.setAdapter(ma);

            lv.setOnItemClickListener(new NewsDialogItemClickListener(this));

            // The window is widened to the full screen width and sized to its content's height.
            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
        btnClose.setOnClickListener(new NewsDialogDismissListener(this, dialog));
    }

    public void storeNewItems() {
        NewsDatabase db = new NewsDatabase(context);
        db.open();

        // Each item is checked and stored inside its own try, so a failure on one item is logged
        // and the loop continues with the next.
        for (Object object : newsList) {
            NewsItem item = (NewsItem) object;
            boolean isStored;
            try {
                isStored = db.isNewsStored(item.id);
                if (!isStored) {
                    hasNewItems = true;
                    //this is a new item so we add it to the list of new items
                    newItems.add(item);
                    //now store it in database
                    ContentValues cv = new ContentValues();
                    //create the values to be inserted
                    cv.put("_id", item.id);
                    cv.put("_date", item.date);
                    cv.put("day_id", item.dayId);
                    cv.put("_link", item.link);
                    cv.put("_text", item.text);
                    // The row is inserted right after the lookup, so the same id is not counted as
                    // new on a later reload.
                    db.insert(cv);
                }
            } catch (Exception e) {
                e.printStackTrace(); //just print the error
            }
        }
        //close db it's no longer needed
        db.close();
        // The banner is shown and PREF_SHOW_NEWS is set only when this or an earlier call found
        // unseen items.
        if (hasNewItems) {
            try {
                //meaning there are new news items so we show the title
                prefsEditor.putBoolean("PREF_SHOW_NEWS", true);
                prefsEditor.commit();
                //show the news container, clicking it shows the new items
                container.setVisibility(View.VISIBLE);
                container.setOnClickListener(new NewsHideListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives a null info, which becomes a null state and returns false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        android.net.NetworkInfo.State state = info == null ? null : info
                .getState();
        if (state == null)
            return false;
        // CONNECTING counts as available as well as CONNECTED; every other state returns false.
        switch (state) {
            case CONNECTED:
            case CONNECTING:
                return true;
            case DISCONNECTED:
            case DISCONNECTING:
            default:
                return false;
        }

    }
}
