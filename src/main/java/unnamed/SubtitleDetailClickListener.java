/*
 * Item click listener for the subtitle dialog built by TitleSubtitleClickListener. It opens
 * ActivityShowMessages for the chosen subtitle, passing the title and subtitle strings together
 * with both full items. User-created entries get the from-user extra, and the others log an
 * analytics open event.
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

class SubtitleDetailClickListener implements AdapterView.OnItemClickListener {
	final TitleSubtitleClickListener parent;
	private final TitleItem titleItem;

	SubtitleDetailClickListener(TitleSubtitleClickListener titleSubtitleClickListener, TitleItem titleItem) {
		this.parent = titleSubtitleClickListener;
		this.titleItem = titleItem;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v,
			int position, long id) {

		SubtitleItem subtitleItem = (SubtitleItem) p.getItemAtPosition(position);

		Intent i = new Intent(parent.activity, ActivityShowMessages.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(AppConfig.titleKey, subtitleItem.title);
		// Whole TitleItem and SubtitleItem objects travel as extras, so both types must satisfy
		// one of putExtra's Serializable or Parcelable overloads.
		i.putExtra("FULL_TITLE", titleItem);
		i.putExtra("FULL_SUBTITLE", subtitleItem);
		if (subtitleItem.fromUser) {
			i.putExtra(AppConfig.extraFromUserKey, true);
		} else {
			try {
				// An analytics failure is only printed, so the messages screen still starts.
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
		parent.activity.startActivity(i);

	}

}
