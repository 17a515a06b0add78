/*
 * Shows three ranked message lists (best of the day, week and month) in a tabbed pager. The lists
 * come either from an asynchronous online fetch or from ids cached in the default shared
 * preferences. onCreate runs setupContent(false), which may fetch, while onRestart runs
 * setupContent(true), which only reads the cache. The lists live in static fields that the nested
 * fragment reads by section number, so the pager must be built after they are filled. The activity
 * also hosts two dialogs, one for how many messages to request and one for the normal and sent
 * themes, whose tick marks refreshThemeIcons keeps in step with the selected indices.
 */
package msm.payamakyar;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import msm.widgets.Button;
import msm.widgets.TextView;

import unnamed.MessageDatabase;
import unnamed.MessageItem;
import unnamed.MessageListAdapter;
import unnamed.NormalThemeOneClickListener;
import unnamed.NormalThemeThreeClickListener;
import unnamed.NormalThemeTwoClickListener;
import unnamed.NormalThemeZeroClickListener;
import unnamed.OnlineDataFetchTask;
import unnamed.OnlineUpdateMenuItemListener;
import unnamed.OnlinePagerAdapter;
import unnamed.OnlineThemeMenuItemListener;
import unnamed.OnlineSettingsMenuItemListener;
import unnamed.SentThemeOneClickListener;
import unnamed.SentThemeThreeClickListener;
import unnamed.SentThemeTwoClickListener;
import unnamed.SentThemeZeroClickListener;
import unnamed.SmsCountConfirmClickListener;
import unnamed.SmsCountSeekBarListener;
import unnamed.SmsWebService;
import unnamed.ThemeSaveClickListener;
import unnamed.CustomToast;

public class ActivityOnline extends SherlockFragmentActivity {
	
	/**
	 * Parallel per-tab arrays, index 0 day, 1 week, 2 month, rebuilt on every setupContent call.
	 */
	public int[] sectionIcons;
	public String[] sectionTitles;
	
	/**
	 * Static so DummySectionFragment can reach them without an activity reference; loadMessages
	 * replaces all three with new empty lists before each load.
	 */
	public static ArrayList bestDayItems;
	public static ArrayList bestWeekItems;
	public static ArrayList bestMonthItems;
	
	/**
	 * Recreated in setupContent and again after a cache load in loadMessages, so new fragments see
	 * the freshly filled lists.
	 */
	public OnlinePagerAdapter pagerAdapter;
	public ViewPager pager;
	public PageIndicator pageIndicator;
	public String soapNamespace = "http://tempuri.org/";
	LinearLayout okLayout;
	
	public TextView lastUpdateText;

	SmsWebService helper;
	/**
	 * Assigned in setupContent; both dialogs read prefs, so they work only after onCreate has run
	 * setupContent.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	/**
	 * Indices 0 to 3 map to the four color views of each row; any other value leaves that row
	 * without a tick.
	 */
	public int selectedNormalTheme = 0, selectedSentTheme = 0;
	/**
	 * Bound only by showThemeDialog; refreshThemeIcons and resetColorMarks dereference them, so
	 * they must run after that dialog is built.
	 */
	public ImageView normalColor1, normalColor2, normalColor3, normalColor4;
	public ImageView sentColor1, sentColor2, sentColor3, sentColor4;

	/**
	 * Static entry points let other classes, such as the menu listeners given this activity, open
	 * the private dialogs.
	 */
	public static void openThemeDialog(ActivityOnline _activity) {
		_activity.showThemeDialog();
	}

	public static void openNumSmsDialog(ActivityOnline _activity) {
		_activity.showNumSmsDialog();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First creation passes false, so a network fetch may run.
		setupContent(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each of the three action items always shows and gets a listener holding this activity.
		menu.add(R.string.update)
				.setOnMenuItemClickListener(
						new OnlineUpdateMenuItemListener(this))
				.setIcon(R.drawable.menu_update)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(R.string.menu_theme)
				.setOnMenuItemClickListener(
						new OnlineThemeMenuItemListener(this))
				.setIcon(R.drawable.control_theme_selector)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(R.string.menu_pref)
				.setOnMenuItemClickListener(new OnlineSettingsMenuItemListener(this))
				.setIcon(R.drawable.menu_setting)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to the activity rebuilds the layout from the cache only, so no new download
		// starts.
		setupContent(true);
	}

	/**
	 * Opens the dialog that picks how many messages to request. The listeners get the text view,
	 * seek bar and dialog, and act on them.
	 */
	private void showNumSmsDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_online_setting);

		// set layout width and height
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// get layout components
		final TextView txtNumSms = (TextView) dialog
				.findViewById(R.id.txtNumSms);
		final SeekBar seekBarNumSms = (SeekBar) dialog
				.findViewById(R.id.seekBarNumSms);
		final Button btnOK = (Button) dialog.findViewById(R.id.btnOK);

		int numSms = prefs.getInt("PREF_ONLINE_NUMBER_SMS", 10);
		txtNumSms.setText(Integer.toString(numSms));
		// Seek bar progress is offset by 10 from the stored count: the default 10 gives progress
		// 0, and a stored 25 gives progress 15.
		seekBarNumSms.setProgress(numSms - 10);
		seekBarNumSms.setOnSeekBarChangeListener(new SmsCountSeekBarListener(this, txtNumSms));

		btnOK.setOnClickListener(new SmsCountConfirmClickListener(this, seekBarNumSms, dialog));

		dialog.show();
	}

	/**
	 * Rebuilds the whole screen: action bar, layout, tab titles and icons, web service helper,
	 * preferences and pager, then loads the lists.
	 */
	private void setupContent(boolean cacheOnly) {
		// setup action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_online);
		
		sectionTitles = new String[] { getString(R.string.online_best_day),
				getString(R.string.online_best_week),
				getString(R.string.online_best_month) };
		sectionIcons = new int[] { R.drawable.menu_day, R.drawable.menu_week,
				R.drawable.menu_month };
		
        helper = new SmsWebService(ActivityOnline.this);

		// Set before the pager adapter creates fragments, because they build their list adapters
		// with this static context.
		DummySectionFragment.context = this;
		// preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		okLayout = (LinearLayout)findViewById(R.id.layout_online_ok);
		
		lastUpdateText = (TextView)findViewById(R.id.txtLastUpdate);

		pagerAdapter = new OnlinePagerAdapter(this,
				getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		pageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(pager);
		// Opens on tab 0, the best-of-day list.
		pager.setCurrentItem(0);

		//getting data from web service
		loadMessages(cacheOnly);
	}

	/**
	 * Reads both saved theme indices (default 0) into fields before binding the eight color views,
	 * so refreshThemeIcons ticks the saved choices.
	 */
	private void showThemeDialog() {
		selectedNormalTheme = prefs.getInt("PREF_SMS_THEME_NORMAL", 0);
		selectedSentTheme = prefs.getInt("PREF_SMS_THEME_SENT", 0);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_theme);

		// set layout width and height
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// get layout components
		final Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
		normalColor1 = (ImageView) dialog.findViewById(R.id.btnColor1);
		normalColor2 = (ImageView) dialog.findViewById(R.id.btnColor2);
		normalColor3 = (ImageView) dialog.findViewById(R.id.btnColor3);
		normalColor4 = (ImageView) dialog.findViewById(R.id.btnColor4);
		sentColor1 = (ImageView) dialog.findViewById(R.id.btnSentColor1);
		sentColor2 = (ImageView) dialog.findViewById(R.id.btnSentColor2);
		sentColor3 = (ImageView) dialog.findViewById(R.id.btnSentColor3);
		sentColor4 = (ImageView) dialog.findViewById(R.id.btnSentColor4);

		refreshThemeIcons();

		btnOK.setOnClickListener(new ThemeSaveClickListener(this, dialog));

		dialog.show();
	}
	
	public void loadMessages(boolean cacheOnly){
		bestDayItems = new ArrayList();
		bestWeekItems = new ArrayList();
		bestMonthItems = new ArrayList();
		// With a network and cacheOnly false the fetch runs asynchronously; every other case falls
		// back to the cached ids.
		if (isNetworkConnected() && !cacheOnly) {
			// get data from web service
			new OnlineDataFetchTask(this).execute();
		} else {

			// The no-network toast is skipped when only the cache was asked for, since no
			// fetch was wanted.
			if (!cacheOnly)
				// no network connection
				CustomToast.buildToast(
					ActivityOnline.this,
					getString(R.string.online_no_net),
					Toast.LENGTH_SHORT).show();

			// get cached datas
			String ids_day = prefs.getString("PREF_ONLINE_DAY", null);
			String ids_week = prefs.getString("PREF_ONLINE_WEEK", null);
			String ids_month = prefs.getString("PREF_ONLINE_MONTH", null);
			String lastUpdateDate = prefs.getString("PREF_ONLINE_LAST_UPDATE", null);
			
			// With no cached date the label keeps its layout text.
			if (lastUpdateDate != null){
				lastUpdateText.setText(getString(R.string.last_update_3) + " " + lastUpdateDate);
			}

			// The cached lists are built only when all three keys exist; otherwise the lists stay
			// empty and the pager from setupContent is kept.
			if (ids_day != null && ids_week != null && ids_month != null) {

				// One database connection serves all three lists and is closed after the last one.
				MessageDatabase dbHelper = new MessageDatabase(this);
				dbHelper.open();

				// best day
				String[] ids_1 = null;
				if (ids_day != null) {
					// Each ';'-separated entry is "id,count"; the index becomes order starting at
					// 1, and the final element after the split is never read. An id the message
					// database lacks is skipped.
					ids_1 = ids_day.split(";");
					for (int i = 0; i < ids_1.length - 1; i++) {
						// get items by id
						MessageItem sms = dbHelper.getMessage(Integer.parseInt(ids_1[i].split(",")[0]));
						if (sms == null)
							continue;
						sms.order = i + 1;
						// Every cached item gets the same flags: not selected, type "3".
						sms.selected = false;
						sms.type = "3";
						sms.count = Integer.parseInt(ids_1[i].split(",")[1]);
						bestDayItems.add(sms);
					}
				}

				// best week
				String[] ids_2 = null;
				if (ids_week != null) {
					// Parsed exactly like the day list.
					ids_2 = ids_week.split(";");
					for (int i = 0; i < ids_2.length - 1; i++) {
						// get items by id
						MessageItem sms = dbHelper.getMessage(Integer.parseInt(ids_2[i].split(",")[0]));
						if (sms == null)
							continue;
						sms.order = i + 1;
						sms.selected = false;
						sms.type = "3";
						sms.count = Integer.parseInt(ids_2[i].split(",")[1]);
						bestWeekItems.add(sms);
					}
				}

				// best month
				String[] ids_3 = null;
				if (ids_month != null) {
					ids_3 = ids_month.split(";");
					for (int i = 0; i < ids_3.length - 1; i++) {
						// get items by id
						MessageItem sms = dbHelper.getMessage(Integer.parseInt(ids_3[i].split(",")[0]));
						if (sms == null)
							continue;
						sms.order = i + 1;
						sms.selected = false;
						sms.type = "3";
						sms.count = Integer.parseInt(ids_3[i].split(",")[1]);
						bestMonthItems.add(sms);
					}
				}

				dbHelper.close();
				
				// The pager and indicator are rebuilt here so that new fragments read the
				// now-filled static lists.
				pagerAdapter = new OnlinePagerAdapter(this,
						getSupportFragmentManager());
				pager = (ViewPager) findViewById(R.id.pager);
				pager.setAdapter(pagerAdapter);
				
				pageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
				pageIndicator.setViewPager(pager);
				pager.setCurrentItem(0);
			}
		}
	}

	/**
	 * Returns false when there is no active network. A CONNECTING state counts as connected, so a
	 * fetch can start before the link is fully up.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isConnected = false;
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork == null)
			isConnected = false;
		else {
			// check the connection state
			NetworkInfo.State status = activeNetwork.getState();
			if (status == NetworkInfo.State.CONNECTED
					|| status == NetworkInfo.State.CONNECTING)
				isConnected = true;
			else
				isConnected = false;
		}
		return isConnected;
	}

	/**
	 * Clears both rows, ticks the selected index in each, and attaches all eight click listeners
	 * again on every call, each holding this activity.
	 */
	public void refreshThemeIcons() {
		resetColorMarks(true);
		resetColorMarks(false);

		switch (selectedNormalTheme) {
		case 0:
			normalColor1.setImageResource(R.drawable.ic_tick);
			break;
		case 1:
			normalColor2.setImageResource(R.drawable.ic_tick);
			break;
		case 2:
			normalColor3.setImageResource(R.drawable.ic_tick);
			break;
		case 3:
			normalColor4.setImageResource(R.drawable.ic_tick);
			break;
		}

		switch (selectedSentTheme) {
		case 0:
			sentColor1.setImageResource(R.drawable.ic_tick);
			break;
		case 1:
			sentColor2.setImageResource(R.drawable.ic_tick);
			break;
		case 2:
			sentColor3.setImageResource(R.drawable.ic_tick);
			break;
		case 3:
			sentColor4.setImageResource(R.drawable.ic_tick);
			break;
		}

		normalColor1.setOnClickListener(new NormalThemeZeroClickListener(this));
		normalColor2.setOnClickListener(new NormalThemeOneClickListener(this));
		normalColor3.setOnClickListener(new NormalThemeTwoClickListener(this));
		normalColor4.setOnClickListener(new NormalThemeThreeClickListener(this));

		sentColor1.setOnClickListener(new SentThemeZeroClickListener(this));
		sentColor2.setOnClickListener(new SentThemeOneClickListener(this));
		sentColor3.setOnClickListener(new SentThemeTwoClickListener(this));
		sentColor4.setOnClickListener(new SentThemeThreeClickListener(this));
	}

	/**
	 * true clears the four normal marks and false the four sent marks.
	 */
	public void resetColorMarks(boolean isNormal) {
		if (isNormal) {
			normalColor1.setImageResource(R.drawable.ic_nothing);
			normalColor2.setImageResource(R.drawable.ic_nothing);
			normalColor3.setImageResource(R.drawable.ic_nothing);
			normalColor4.setImageResource(R.drawable.ic_nothing);
		} else {
			sentColor1.setImageResource(R.drawable.ic_nothing);
			sentColor2.setImageResource(R.drawable.ic_nothing);
			sentColor3.setImageResource(R.drawable.ic_nothing);
			sentColor4.setImageResource(R.drawable.ic_nothing);
		}
	}

	/**
	 * Shows one of the three static lists, picked by the "section_number" argument: 0 day, 1 week,
	 * 2 month.
	 */
	public static class DummySectionFragment extends Fragment {

		public static Context context;

		public DummySectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_activity_list, container, false);
			// Expects arguments carrying "section_number". Any number outside 0 to 2 leaves the
			// adapter null.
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
}
