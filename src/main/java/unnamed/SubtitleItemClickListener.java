/*
 * Item click listener for the subtitle dialog shown by TitleItemClickListener. It opens
 * ActivityShowMessages for the chosen subtitle with title and subtitle extras plus the full title
 * item, but unlike SubtitleDetailClickListener it does not pass the full subtitle item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import msm.databases.SubtitleItem;
import msm.databases.TitleItem;
import msm.payamakyar.ActivityShowMessages;

class SubtitleItemClickListener implements AdapterView.OnItemClickListener {
	final TitleItemClickListener parent;
	private final TitleItem titleItem;

	SubtitleItemClickListener(TitleItemClickListener titleItemClickListener, TitleItem titleItem) {
		this.parent = titleItemClickListener;
		this.titleItem = titleItem;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v,
			int position, long id) {

		SubtitleItem subtitleItem = (SubtitleItem) p.getItemAtPosition(position);

		Intent i = new Intent(parent.activity, ActivityShowMessages.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(AppConfig.titleKey, subtitleItem.title);
		// Every item in TitleItemClickListener's list has fromUser set, so on that path the
		// from-user extra is added and the analytics branch is skipped.
		if (subtitleItem.fromUser) {
			i.putExtra(AppConfig.extraFromUserKey, true);
		} else {
			try {
				EasyTracker.getInstance(parent.activity).send(
						MapBuilder
								.createEvent("Open_Item", subtitleItem.title,
										subtitleItem.subtitle, 1L)
								.build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		i.putExtra(AppConfig.subtitleKey, subtitleItem.subtitle);

		i.putExtra("FULL_TITLE", titleItem);
		parent.activity.startActivity(i);

	}

}
