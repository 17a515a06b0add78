/*
 * Opens the link of a tapped news item in the activity's list with an ACTION_VIEW intent. Items
 * whose link is null ignore the tap. If starting the viewer fails, a fixed short toast is shown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import msm.newscenter.ActivityNewCenter;

public class NewsCenterItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityNewCenter activity;

    public NewsCenterItemClickListener(ActivityNewCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView av, View v, int position, long id) {
        //get clicked item
        NewsItem ni = (NewsItem) av.getItemAtPosition(position);
        // The link is used as given, without checking the network first.
        if (ni.link != null) {

            // A parse error, or a startActivity failure such as no app handling the URI, is caught
            // here and turned into the toast.
            try {
                Uri link = Uri.parse(ni.link);
                Intent intent = new Intent(Intent.ACTION_VIEW, link);
                activity.startActivity(intent);
            } catch (Exception e) {
                //meaning no bazzar is installed, let the user know
                e.printStackTrace();
                Toast.makeText(
                        activity,
                        "\u0627\u0632 \u0646\u0635\u0628 \u0628\u0648\u062f\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627\u0632\u0627\u0631 \u06cc\u0627 \u0645\u0631\u0648\u0631\u06af\u0631 \u0628\u0631 \u06af\u0648\u0634\u06cc \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f",
                        Toast.LENGTH_SHORT).show();

            }
        }

    }
}
