/*
 * On a tap of the news banner, hides it, stores PREF_SHOW_NEWS as false and opens the dialog
 * listing NewsManager.newItems.
 */
package unnamed;

import android.view.View;

class NewsHideListener implements View.OnClickListener {
    final NewsManager newsManager;

    NewsHideListener(NewsManager newsManager) {
        this.newsManager = newsManager;
    }

    @Override
    public void onClick(View v) {
        newsManager.container.setVisibility(View.GONE);
        newsManager.prefsEditor.putBoolean("PREF_SHOW_NEWS", false);
        newsManager.prefsEditor.commit();
        //show the news
        newsManager.showNews(NewsManager.newItems);
    }
}
