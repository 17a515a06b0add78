/*
 * Handles a tap on a built-in title by reading its subtitles from a MessageDatabase that is opened
 * and closed on each click. With none it opens ActivityShowMessages directly; with some it shows a
 * dialog listing them, and clicks on those rows go to SubtitleDetailClickListener. It follows the
 * same pattern as TitleItemClickListener, but an empty list rather than null means there are no
 * subtitles, and no from-user extra is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import msm.databases.SubtitleItem;
import msm.databases.TitleItem;
import msm.payamakyar.ActivityMain;
import msm.payamakyar.ActivityShowMessages;
import msm.payamakyar.R;

public class TitleSubtitleClickListener implements AdapterView.OnItemClickListener {
	final ActivityMain activity;

	public TitleSubtitleClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position,
			long id) {

		TitleItem titleItem = (TitleItem) p.getItemAtPosition(position);

		final Dialog selectDlg = new Dialog(activity);

		selectDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectDlg.setContentView(R.layout.dialog_subtitles);

		MessageDatabase dbMessage = new MessageDatabase(activity);
		dbMessage.openDatabase();

		ArrayList<SubtitleItem> subtitles = dbMessage
				.getSubtitles(titleItem.id);
		dbMessage.close();

		// With no subtitles the title fills both the title and subtitle keys, so a title X opens
		// the messages for X and X.
		if (subtitles.size() == 0) {
			Intent i = new Intent(activity, ActivityShowMessages.class);
			i.putExtra(AppConfig.subtitleKey, titleItem.title);
			i.putExtra(AppConfig.titleKey, titleItem.title);
			i.putExtra("FULL_TITLE", titleItem);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(i);
		} else {

			msm.widgets.TextView textViewSubtitlesDlg = (msm.widgets.TextView) selectDlg
					.findViewById(R.id.textViewSubtitleDialog);
			textViewSubtitlesDlg.setText(titleItem.title);
			// The header uses the app-wide text size and typeface from AppConfig.
			textViewSubtitlesDlg.setTextSize(AppConfig.textSize);
			textViewSubtitlesDlg.setTypeface(AppConfig.typeface);
			SubtitleListAdapter adapter = new SubtitleListAdapter(
					activity, R.layout.list_subtitle_item,
					subtitles);

			ListView listViewSub = (ListView) selectDlg
					.findViewById(R.id.listViewSubtitle);
			listViewSub.setAdapter(adapter);
			listViewSub
					.setOnItemClickListener(new SubtitleDetailClickListener(
							this, titleItem));
			selectDlg.show();
		}

	}

}
