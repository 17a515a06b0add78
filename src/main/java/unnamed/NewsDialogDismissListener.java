/*
 * Click handler tied to one Dialog built by NewsManager. A click closes that dialog and calls
 * nothing on the manager.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the news dialog; dismisses only the dialog it was given.
 */
class NewsDialogDismissListener implements View.OnClickListener {
    final NewsManager newsManager;
    private final Dialog dialog;

    NewsDialogDismissListener(NewsManager newsManager, Dialog dialog) {
        this.newsManager = newsManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
