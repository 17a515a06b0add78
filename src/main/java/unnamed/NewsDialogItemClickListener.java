/*
 * Handles taps in the news dialog list. An item with a link opens it through ACTION_VIEW, but only
 * when NewsManager reports a network; otherwise the no-network toast appears. Items without a link
 * do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import msm.payamakyar.R;

class NewsDialogItemClickListener implements AdapterView.OnItemClickListener {
    final NewsManager newsManager;

    NewsDialogItemClickListener(NewsManager newsManager) {
        this.newsManager = newsManager;
    }

    @Override
    public void onItemClick(AdapterView av, View v, int position, long id) {
        //get clicked item
        NewsItem ni = (NewsItem) av.getItemAtPosition(position);
        if (ni.link != null) {
            // The network check comes first, so when offline the URI is never parsed and no viewer
            // is started.
            if((!newsManager.isNetworkAvailable())) {
                Toast.makeText(
                        newsManager.context, newsManager.context
                                .getResources()
                                .getString(R.string.error_no_net),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Any failure parsing the link or starting the viewer is logged and reported with
                // the news_error_no_bazzar toast.
                try {
                    Uri link = Uri.parse(ni.link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, link);
                    newsManager.context.startActivity(intent);
                }
                catch (Exception e)
                {
                    //meaning no bazzar is installed, let the user know
                    e.printStackTrace();
                    Toast.makeText(
                            newsManager.context, newsManager.context
                                    .getResources()
                                    .getString(R.string.news_error_no_bazzar),
                            Toast.LENGTH_SHORT).show();

                }

            }

        }

    }
}
