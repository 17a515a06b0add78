package unnamed;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import msm.payamakyar.R;

/**
 * Downloads the feed in doInBackground and stores new items on the main thread in onPostExecute.
 */
class NewsDownloadTask extends AsyncTask {
    final NewsManager newsManager;
    // The list reload made for this task; a later reload replaces NewsManager.newsList.
    final ArrayList newsList = NewsManager.newsList;
    boolean initialLoad = false;
    boolean flag;

    NewsDownloadTask(NewsManager newsManager) {
        this.newsManager = newsManager;
    }

    /**
     * Returns "ok", "no internet" or "error". Read failures inside the connection block are logged
     * and still return "ok" with whatever was parsed.
     */
    protected String loadNews(Boolean... params) {
        String result = "ok";
        // check for internet connection and load the news
        try {

            if (!newsManager.isNetworkAvailable()) {
                result = "no internet";
            } else {
                //go ahead
                flag = params[0];

                String url = newsManager.context.getResources().getString(R.string.news_center_link);

                URL ourl = null;
                try {
                    ourl = new URL(url);
                    try (BufferedReader input = new BufferedReader(
                            new InputStreamReader(ourl.openStream()))) {
                        String line;
                        while ((line = input.readLine()) != null) {
                            try {
                                // Each line is id;date;dayId;text with an optional link field, so
                                // "12;d;3;hi" gives id 12 and no link. A link is read only when there
                                // are exactly five fields. Short lines and non-numeric ids are
                                // skipped.
                                String[] inputs = line.split(";");
                                NewsItem ni = new NewsItem();
                                ni.id = Integer.parseInt(inputs[0]);
                                ni.date = inputs[1];
                                ni.dayId = inputs[2];
                                ni.text = inputs[3];
                                if (inputs.length == 5) {
                                    ni.link = inputs[4];
                                }
                                newsList.add(ni);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        } catch (Exception e)

        {
            e.printStackTrace();
            result = "error";
        }
        return result;
    }

    protected void onNewsLoaded(String result) {
        // Only "ok" stores items, and only while no later reload has replaced the list; other results
        // leave the database and banner unchanged.
        if (result.equals("ok") && newsList == NewsManager.newsList) {
            //get the unread items, enter them in database and show the badge and list in the menu
            newsManager.storeNewItems();
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadNews((Boolean[]) objects);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Object o) {
        onNewsLoaded((String) o);
    }
}
