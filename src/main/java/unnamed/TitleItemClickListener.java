/*
 * Handles a tap on a user-created title by loading that title's rows from the user_subtitles
 * table. With no rows it opens ActivityShowMessages directly, using the title as the subtitle and
 * marking it as from the user. With rows it fills a dialog through a SubtitleListAdapter, and
 * clicks on those rows go to SubtitleItemClickListener. The dialog is created before the query but
 * is only shown in the subtitle case.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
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

public class TitleItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityMain activity;
	/**
	 * Database helper that each click opens before the query and closes after reading.
	 */
	private final UserDatabase dbUser;

	public TitleItemClickListener(ActivityMain activity, UserDatabase dbUser) {
		this.activity = activity;
		this.dbUser = dbUser;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position,
			long id) {

		TitleItem titleItem = (TitleItem) p.getItemAtPosition(position);

		final Dialog selectDlg = new Dialog(activity);

		selectDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectDlg.setContentView(R.layout.dialog_subtitles);

		dbUser.open();
		// The clause is built from the numeric id, so id 12 gives title_id = 12; column 1 of each
		// row is read as the subtitle text.
		String where = "title_id = " + titleItem.id;
		Cursor cursor = dbUser.queryWhere("user_subtitles", where, null);
		// Stays null for an empty cursor; that null, not an empty list, is what signals that the
		// title has no subtitles.
		ArrayList<SubtitleItem> subtitles = null;
		if (cursor.moveToFirst()) {
			subtitles = new ArrayList<SubtitleItem>();
			do {
				SubtitleItem subtitleItem = new SubtitleItem();
				subtitleItem.subtitle = cursor.getString(1);
				subtitleItem.title = titleItem.title;
				subtitleItem.fromUser = true;
				subtitles.add(subtitleItem);
			} while (cursor.moveToNext());
		}
		// Cursor and database are both closed before any screen starts or the dialog is shown.
		cursor.close();
		dbUser.close();

		if (subtitles == null) {
			Intent i = new Intent(activity, ActivityShowMessages.class);
			// With no subtitles the title fills both keys, giving the messages screen a title and
			// subtitle pair.
			i.putExtra(AppConfig.subtitleKey, titleItem.title);
			i.putExtra(AppConfig.titleKey, titleItem.title);
			i.putExtra(AppConfig.extraFromUserKey, true);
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
					.setOnItemClickListener(new SubtitleItemClickListener(
							this, titleItem));
			selectDlg.show();
		}

	}

}
