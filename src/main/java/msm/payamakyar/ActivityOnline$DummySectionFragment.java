package msm.payamakyar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import unnamed.MessageListAdapter;

public class ActivityOnline$DummySectionFragment extends Fragment {

	/**
	 * Set by ActivityOnline before its pager is built; views created before that would receive a
	 * null context.
	 */
	public static Context context;

	public ActivityOnline$DummySectionFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_activity_list, container, false);
		// Expects section_number 0, 1 or 2 for day, week or month; any other value leaves the
		// adapter null and the list empty.
		int fragmentNo = getArguments().getInt("section_number");

		ListView listView = (ListView) rootView
				.findViewById(R.id.listView);
		MessageListAdapter adapter = null;
		
		switch (fragmentNo) {
		case 0:
			adapter = new MessageListAdapter(
					context,
					R.layout.list_message_item2,
					ActivityOnline.bestDayItems,"");
			break;
		case 1:
			adapter = new MessageListAdapter(
					context,
					R.layout.list_message_item2,
					ActivityOnline.bestWeekItems,"");
			break;
		case 2:
			adapter = new MessageListAdapter(
					context,
					R.layout.list_message_item2,
					ActivityOnline.bestMonthItems,"");
			break;
		}
		listView.setAdapter(adapter);
		return rootView;
	}
}
