/*
 * Main screen of the app. onCreate first copies preferences into the static AppConfig state and
 * wraps the content in a SlidingActivityHelper, then builds left and right sliding menus from
 * string arrays. Next it either lists titles from the bundled SQLite file, or deletes that file
 * and starts a DatabaseCopyTask on first run or when the file is missing. Premium status is a
 * preference marker that markPurchased writes and isPurchased reads; an IabHelper is created only
 * when the user is online and not yet marked as purchased. Listener objects receive this activity
 * and reach its private methods through the static bridge methods.
 */
package msm.payamakyar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

import java.io.File;
import java.util.ArrayList;

import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;
import msm.widgets.Button;
import msm.widgets.TextView;

import unnamed.OtherAppsAdapter;
import unnamed.OtherAppItem;
import unnamed.TitleCountAdapter;
import unnamed.SettingsController;
import unnamed.AppConfig;
import unnamed.MessageDatabase;
import unnamed.NewsManager;
import unnamed.InventoryQueryListener;
import unnamed.IabSetupListener;
import unnamed.MainMessageDismissListener;
import unnamed.TitleItemClickListener;
import unnamed.TitleSubtitleClickListener;
import unnamed.PremiumRequiredMenuListener;
import unnamed.SecondaryMenuListener;
import unnamed.OtherAppClickListener;
import unnamed.PurchaseFinishedListener;
import unnamed.HomeButtonClickListener;
import unnamed.MainMenuClickListener;
import unnamed.MainOptionsClickListener;
import unnamed.CautionButtonClickListener;
import unnamed.NewsButtonClickListener;
import unnamed.MainBuyClickListener;
import unnamed.MainBoughtClickListener;
import unnamed.DatabaseCopyTask;
import unnamed.UserDatabase;
import unnamed.CustomToast;

public class ActivityMain extends SherlockFragmentActivity {

	/**
	 * Created in onCreate after setupMenus; checkPremiumStatus and onBackPressed dereference it,
	 * so neither may run before that point.
	 */
	public SettingsController appState;
	/**
	 * smsAdapter and smsListView are replaced by whichever of loadSmsTitles or loadStoredTitles
	 * ran last.
	 */
	public TitleCountAdapter smsAdapter;

	public ListView smsListView;

	public ImageView importantImage;
	public TextView newsText;

	/**
	 * Created only in startBilling; showProgress dereferences it, so showProgress needs
	 * startBilling to have run first.
	 */
	ProgressDialog progressDialog;

	SlidingMenu slidingMenu;
	LinearLayout mainLayout;
	LinearLayout toolsLayout;
	LinearLayout supportLayout;

	public FrameLayout newsFrame;
	/**
	 * Stays null unless startBilling ran, which happens only when online and not purchased;
	 * onDestroy checks for null before disposing.
	 */
	public IabHelper billingHelper;
	/**
	 * Raw list of OtherAppItem, rebuilt by loadOtherApps and handed to the right-hand menu
	 * adapter.
	 */
	ArrayList otherApps;

	/**
	 * Must be created before any setContentView call, because the overrides below register every
	 * content view with it.
	 */
	private SlidingActivityHelper slidingHelper;

	public String logTag = "msm.ganjineh";
	public IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new InventoryQueryListener(this);

	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
	DatabaseCopyTask copyTask;

	/**
	 * Default shared preferences, assigned in loadSettings; isPurchased and markPurchased both
	 * depend on it being set.
	 */
	SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	// Static entry points used by the listener classes to reach private members.
	public static void refreshPremium(ActivityMain main) {
		main.refreshPremium();
	}

	public static void showBuyDialog(ActivityMain main) {
		main.showBuyDialog();
	}

	public static void shareApp(ActivityMain main) {
		main.shareApp();
	}

	public static void launchUpgradePurchase(ActivityMain main) {
		main.launchUpgradePurchase();
	}

	public static SlidingActivityHelper getSlidingHelper(ActivityMain main) {
		return main.slidingHelper;
	}

	/**
	 * Resolves the installed package's source file through the package manager and offers it
	 * through an ACTION_SEND chooser. If the lookup fails, path keeps the package name, and the
	 * File then refers to a relative path with that name.
	 */
	private void shareApp() {

		String path = getPackageName();

		try {
			ApplicationInfo info = getPackageManager().getPackageInfo(path, 0).applicationInfo;
			path = info.sourceDir;
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));

		startActivity(share);

	}

	/**
	 * Reads the purchase marker, hides premium badges if it is set, and starts billing only when
	 * the network is up and no purchase is recorded. It needs appState and the menu layouts to
	 * exist, so onCreate calls it after setupMenus and after creating appState.
	 */
	private void checkPremiumStatus() {

		AppConfig.initialized = isPurchased("ganjinehgoldversion");

		refreshPremium();

		if (appState.isNetworkAvailable() && !AppConfig.initialized)
			startBilling();

	}

	/**
	 * One listener instance is shared by every item of a section; menuType 0, 1 and 2 in
	 * createMenuItem select tab, tool or support.
	 */
	View.OnClickListener tabClickListener = new HomeButtonClickListener(this);

	View.OnClickListener toolClickListener = new MainMenuClickListener(this);

	View.OnClickListener supportClickListener = new MainOptionsClickListener(this);

	/**
	 * Starts the in-app purchase flow for the fixed SKU, with the request code that
	 * handleActivityResult later receives in onActivityResult. Any exception while starting hides
	 * the progress dialog and shows a toast; when offline, only the no-network toast appears.
	 */
	private void launchUpgradePurchase() {

		if (appState.isNetworkAvailable()) {

			try {
				Log.d(logTag, "Upgrade button clicked; launching purchase flow for upgrade.");
				showProgress(true);

				// The device's ANDROID_ID is sent as developer payload; isPurchaseValid reads it
				// back from the returned Purchase.
				String payload = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

				billingHelper.launchPurchaseFlow(this, "ganjinehgoldversion", 12344321, purchaseListener,
						payload);

			} catch (Exception e) {
				showProgress(false);

				CustomToast.buildToast(ActivityMain.this, R.string.no_bazaar, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else {

			CustomToast
					.buildToast(this, getResources().getString(R.string.error_no_net), Toast.LENGTH_SHORT).show();

		}

	}

	public void onBillingReady() {

	}

	/**
	 * Wires the buy and bought buttons of dialog_buy to their listeners, then opens
	 * ActivityPremium.
	 */
	private void showBuyDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_buy);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		Button buyNow = (Button) dialog.findViewById(R.id.btnBuy);

		Button buyDone = (Button) dialog.findViewById(R.id.btnBought);

		buyNow.setOnClickListener(new MainBuyClickListener(this));
		buyDone.setOnClickListener(new MainBoughtClickListener(this));

		Intent intent = new Intent(ActivityMain.this, ActivityPremium.class);
		startActivity(intent);

	}

	/**
	 * Prepares a non-cancelable indeterminate progress dialog without showing it, creates the
	 * IabHelper and starts its asynchronous setup. IabSetupListener receives the setup result.
	 */
	private void startBilling() {

		progressDialog = new ProgressDialog(ActivityMain.this);
		progressDialog.setMessage(getResources().getString(R.string.in_app_start));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);

		billingHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

		billingHelper.enableDebugLogging(false);

		billingHelper.startSetup(new IabSetupListener(this));

		onBillingReady();

	}

	/**
	 * Only hides badges, and only in the main and tools sections; it never makes them visible
	 * again. Every child of these layouts comes from createMenuItem, so each one contains
	 * imgListPremium.
	 */
	private void refreshPremium() {

		if (AppConfig.initialized) {
			for (LinearLayout menu : new LinearLayout[] { mainLayout, toolsLayout })
				for (int i = 0; i < menu.getChildCount(); i++)
					menu.getChildAt(i).findViewById(R.id.imgListPremium).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs first in onCreate and fills the AppConfig statics that later steps and other screens
	 * read.
	 */
	private void loadSettings() {

		AppConfig.appContext = this;
		AppConfig.dataFolderPath = getFilesDir().getPath();
		// Use the PreferenceManager utility class to get hold of the underlying SharedPreferences for this application.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		AppConfig.appContext = this;

		// Font size and type are stored as strings, for example "2", and parsed here; a
		// non-numeric stored value throws NumberFormatException out of onCreate.
		int fontSizeLevel = Integer.parseInt(prefs.getString(ActivityPreferences.FONT_SIZE_KEY, getResources().getString(
				R.string.default_font_size)));

		AppConfig.setFontSizeLevel(fontSizeLevel);

		int font = Integer.parseInt(prefs.getString(ActivityPreferences.FONT_TYPE_KEY, getResources().getString(
				R.string.default_font_type)));
		AppConfig.setFontType(font);
		AppConfig.keepScreenOn = prefs.getBoolean(ActivityPreferences.SCREEN_SIT_KEY, false);

		// Needs prefs, assigned just above; isPurchased catches errors, so this is false when
		// prefs has no marker.
		AppConfig.initialized = isPurchased("ganjinehgoldversion");

		TypedArray normal = getResources().obtainTypedArray(R.array.sms_page_theme_normal);
		TypedArray sent = getResources().obtainTypedArray(R.array.sms_page_theme_sent);

		// The stored int is an index into the theme arrays, defaulting to 0 for the first entry.
		// getResourceId falls back to the carrot colors when that entry has no resource id.
		int backNormal = prefs.getInt("PREF_SMS_THEME_NORMAL", 0);
		int backSent = prefs.getInt("PREF_SMS_THEME_SENT", 0);

		AppConfig.backColor = normal.getResourceId(backNormal, R.color.flat_msg_back_carrot);
		AppConfig.backColorOpposite = sent.getResourceId(backSent, R.color.flat_msg_back_carrot_opo);
		normal.recycle();
		sent.recycle();

		// Copied after the font setters above, so toasts use whatever typeface and size AppConfig
		// holds at this point.
		CustomToast.typeface = AppConfig.typeface;
		CustomToast.textSize = AppConfig.textSize;
	}

	/**
	 * type must be 0, 1 or 2; any other value leaves icons null, and getDrawable then throws.
	 * position indexes the chosen array, so each icon array must be at least as long as its
	 * matching label array.
	 */
	public Drawable getTabIcon(int position, int type) {

		TypedArray icons = null;

		switch (type) {
		case 0:
			icons = getResources().obtainTypedArray(R.array.main_tabs_icons);
			break;
		case 1:
			icons = getResources().obtainTypedArray(R.array.main_tools_icons);
			break;
		case 2:
			icons = getResources().obtainTypedArray(R.array.main_support_icons);
			break;
		default:
			break;
		}
		Drawable drawable = icons.getDrawable(position);
		icons.recycle();

		return drawable;

	}

	/**
	 * Inflates one sliding-menu row and fills in the label, the position id as text in txtID, and
	 * the icon at that same position. The premium badge is made visible only when the label is
	 * listed in premium_menu and no purchase is recorded. For a premium label after purchase, the
	 * layout's default visibility is kept.
	 */
	public LinearLayout createMenuItem(String text, int id, int menuType) {

		String inflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;

		li = (LayoutInflater) getSystemService(inflater);

		LinearLayout layout = (LinearLayout) li.inflate(R.layout.list_slide_item, null);

		TextView txtTab = (TextView) layout.findViewById(R.id.SlideList_txt);
		TextView txtID = (TextView) layout.findViewById(R.id.txtID);

		ImageView imgIcon = (ImageView) layout.findViewById(R.id.SlideList_img);
		ImageView imgPremium = (ImageView) layout.findViewById(R.id.imgListPremium);

		txtTab.setText(text);
		txtID.setText(Integer.toString(id));
		imgIcon.setImageDrawable(getTabIcon(id, menuType));

		if (isPremiumItem(text)) {

			if (!AppConfig.initialized) {
				imgPremium.setVisibility(View.VISIBLE);
			}
		} else {
			imgPremium.setVisibility(View.INVISIBLE);
		}

		switch (menuType) {
		case 0:
			layout.setOnClickListener(tabClickListener);
			break;
		case 1:
			layout.setOnClickListener(toolClickListener);
			break;
		case 2:
			layout.setOnClickListener(supportClickListener);
			break;
		default:
			break;
		}

		return layout;

	}

	/**
	 * Lists user-created titles from the user_titles table, reading column 0 as id, 1 as title and
	 * 2 as summary. Each row is counted by querying UserCreatedProvider for messages whose title
	 * equals that title; a null cursor counts as 0. A row that throws is logged and skipped, so
	 * one bad row does not empty the list. The click listener receives the UserDatabase object
	 * after close() has been called on it.
	 */
	public void loadSmsTitles() {

		UserDatabase database = new UserDatabase(ActivityMain.this);
		ArrayList<TitleItem> smsItems = new ArrayList<TitleItem>();

		ContentResolver resolver = getContentResolver();

		database.open();

		Cursor smsTitles = database.queryOrdered("user_titles", null);

		if (smsTitles.moveToFirst()) {
			do {
				try {

					TitleItem item = new TitleItem();

					item.title = smsTitles.getString(1);
					item.id = smsTitles.getInt(0);

					Cursor userMessages = resolver.query(UserCreatedProvider.CONTENT_URI, null, "title = ?",
							new String[] { item.title }, null);

					int numberOfSms = 0;

					if (userMessages != null) {
						numberOfSms = userMessages.getCount();
						userMessages.close();
					}

					item.count = numberOfSms;

					item.summary = smsTitles.getString(2);

					smsItems.add(item);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} while (smsTitles.moveToNext());
		}

		smsTitles.close();
		database.close();

		if (AppConfig.fontSizeLevel == 1) {

		}

		smsAdapter = new TitleCountAdapter(ActivityMain.this, R.layout.list_sms_item, smsItems);
		smsListView = (ListView) findViewById(R.id.listViewSmsTitle);
		smsListView.setAdapter(smsAdapter);
		smsListView.setDivider(new ColorDrawable(getResources().getColor(R.color.flat_menu_back_grey)));
		smsListView.setDividerHeight(10);

		smsListView.setOnItemClickListener(new TitleItemClickListener(ActivityMain.this, database));

	}

	/**
	 * Exact, case-sensitive match of the displayed label against premium_menu. For example, if the
	 * array holds "A" and "B", then "B" returns true and "b" returns false.
	 */
	public boolean isPremiumItem(String text) {

		boolean isPremium = false;

		String[] premiumItems = getResources().getStringArray(R.array.premium_menu);

		for (int i = 0; i < premiumItems.length; i++)
			if (premiumItems[i].equals(text)) {
				isPremium = true;
				break;
			}

		return isPremium;

	}

	/**
	 * Lists the titles bundled in MessageDatabase, marking each as builtIn and switching the
	 * adapter to resource icons. Clicks go to TitleSubtitleClickListener rather than the
	 * user-title listener.
	 */
	public void loadStoredTitles() {

		MessageDatabase smsDatabase = new MessageDatabase(ActivityMain.this);
		smsDatabase.openDatabase();
		ArrayList<TitleItem> smsItems = smsDatabase.getTitles();
		smsDatabase.close();

		for (int i = 0; i < smsItems.size(); i++)
			smsItems.get(i).builtIn = true;

		smsAdapter = new TitleCountAdapter(ActivityMain.this, R.layout.list_sms_item, smsItems);
		smsAdapter.useResourceIcons = true;
		smsListView = (ListView) findViewById(R.id.listViewSmsTitle);
		smsListView.setAdapter(smsAdapter);
		smsListView.setDivider(new ColorDrawable(getResources().getColor(R.color.flat_menu_back_grey)));
		smsListView.setDividerHeight(10);

		smsListView.setOnItemClickListener(new TitleSubtitleClickListener(ActivityMain.this));

	}

	/**
	 * Stores the marker under "PREF_PURCHASE" plus the SKU, for example "PREF_PURCHASEabc" for SKU
	 * "abc". isPurchased compares against the same literal. commit writes synchronously, so a
	 * following isPurchased call sees the value.
	 */
	public void markPurchased(String sku) {
		try {
			prefsEditor.putString("PREF_PURCHASE" + sku, "8301");
			prefsEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Configures the sliding menu for both sides, with the secondary (right) menu holding the
	 * other-apps list. It then fills three sections from the main_tabs, main_tools and
	 * main_support arrays. Each row's position i serves both as its id and as its icon index.
	 */
	public void setupMenus() {
		setBehindLayout(R.layout.menu_frame);

		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setContent(R.layout.menu_frame);
		slidingMenu.setSecondaryMenu(R.layout.menu_frame_right);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);

		// Must run before the adapter line below, which reads otherApps.
		loadOtherApps();
		ListView listMyApps = (ListView) slidingMenu.getSecondaryMenu().findViewById(R.id.listMyApps);
		listMyApps.setAdapter(new OtherAppsAdapter(ActivityMain.this, otherApps));
		listMyApps.setOnItemClickListener(new OtherAppClickListener(ActivityMain.this));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String[] tabs = getResources().getStringArray(R.array.main_tabs);

		mainLayout = (LinearLayout) slidingMenu.findViewById(R.id.layout_main);

		for (int i = 0; i < tabs.length; i++) {

			LinearLayout layout = createMenuItem(tabs[i], i, 0);

			mainLayout.addView(layout);

		}

		String[] tools = getResources().getStringArray(R.array.main_tools);

		toolsLayout = (LinearLayout) slidingMenu.findViewById(R.id.layout_tools);

		for (int i = 0; i < tools.length; i++) {

			LinearLayout layout = createMenuItem(tools[i], i, 1);

			toolsLayout.addView(layout);

		}

		String[] support = getResources().getStringArray(R.array.main_support);

		supportLayout = (LinearLayout) slidingMenu.findViewById(R.id.layout_support);

		for (int i = 0; i < support.length; i++) {

			LinearLayout layout = createMenuItem(support[i], i, 2);

			supportLayout.addView(layout);

		}
	}

	public boolean hasDatabaseFile() {
		// dataFolderPath is set in loadSettings, so this is only meaningful after loadSettings has
		// run.
		File file = new File(AppConfig.dataFolderPath + File.separator + "payamakyar.sqlite");
		return file.exists();
	}

	/**
	 * Keeps a once-only flag in this activity's private preferences. The first call after the flag
	 * key exists shows the list; isPreference forces it to show again. If both conditions hold,
	 * two dialogs open. Each array entry becomes one line, for example ["a","b"] gives "- a\n-
	 * b\n".
	 */
	public void showChangesDialog(boolean isPreference) {

		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();

		String changes = "";

		String[] changesArray = getResources().getStringArray(R.array.changes);

		String update = "update_number_57";

		if (!sp.getBoolean(update, false)) {

			for (int i = 0; i < changesArray.length; i++) {
				changes += "- " + changesArray[i] + "\n";
			}

			spe.putBoolean(update, true);
			spe.commit();

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_changes);

			TextView txtChanges = (TextView) dialog.findViewById(R.id.textViewChanges);
			txtChanges.setTextSize(AppConfig.textSize);
			txtChanges.setTypeface(AppConfig.typeface);
			txtChanges.setText(changes);

			dialog.show();
		}

		if (isPreference) {

			changes = "";

			for (int i = 0; i < changesArray.length; i++) {
				changes += "- " + changesArray[i] + "\n";
			}

			spe.putBoolean(update, true);
			spe.commit();

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_changes);

			TextView txtChanges = (TextView) dialog.findViewById(R.id.textViewChanges);
			txtChanges.setTextSize(AppConfig.textSize);
			txtChanges.setTypeface(AppConfig.typeface);
			txtChanges.setText(changes);

			dialog.show();
		}

	}

	public void setBehindLayout(int res) {
		// Inflating with a null parent drops the root layout params from the XML;
		// setBehindContentView then applies MATCH_PARENT in both directions.
		setBehindContentView(this.getLayoutInflater().inflate(res, null));
	}

	public void setBehindContentView(View v) {
		setBehindView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int res) {
		// All content goes through the three-argument override, which also registers the view with
		// slidingHelper as the above-content view.
		setContentView(this.getLayoutInflater().inflate(res, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

	public void setBehindView(View v, ViewGroup.LayoutParams params) {
		slidingHelper.setBehindContentView(v, params);
	}

	public void showMessage(String title, String text) {

		showMessageDialog(title, text);

	}

	/**
	 * Needs progressDialog, which only startBilling creates.
	 */
	public void showProgress(boolean show) {
		if (show)
			progressDialog.show();
		else
			progressDialog.dismiss();
	}

	public boolean isPurchaseValid(Purchase purchase) {

		// The developer payload is read but not verified.
		String payload = purchase.getDeveloperPayload();

		return true;
	}

	/**
	 * A missing key returns a default that never equals the marker, so the result is false. Any
	 * exception also yields false.
	 */
	public boolean isPurchased(String sku) {

		boolean purchased = false;

		try {
			String status = prefs.getString("PREF_PURCHASE" + sku, "6329");

			if (status.equals("8301"))
				purchased = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return purchased;

	}

	public void showMessageDialog(String title, String text) {

		final Dialog dialog2 = new Dialog(this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.dialog_message);

		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView txtTitle = (TextView) dialog2.findViewById(R.id.dialogTitle);
		TextView dialogText = (TextView) dialog2.findViewById(R.id.dialogText);
		Button dialogOK = (Button) dialog2.findViewById(R.id.dialogOK);

		// With a null title, the layout's own title text stays in place.
		if (title != null)
			txtTitle.setText(title);

		dialogText.setText(text);

		dialogOK.setOnClickListener(new MainMessageDismissListener(this, dialog2));

		dialog2.show();

	}

	/**
	 * Five parallel arrays are read by the same index, with names setting the count. Each other
	 * array must be at least as long as names, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	public void loadOtherApps() {

		String[] names = getResources().getStringArray(R.array.my_other_apps_names);
		String[] links = getResources().getStringArray(R.array.my_other_apps_links_original);

		String[] prices = getResources().getStringArray(R.array.my_other_apps_price);

		String[] descripions = getResources().getStringArray(R.array.my_other_apps_description);

		String[] icons = getResources().getStringArray(R.array.my_other_apps_icons);

		otherApps = new ArrayList<OtherAppItem>();

		for (int index = 0; index < names.length; index++) {
			OtherAppItem otherApp = new OtherAppItem();
			otherApp.name = names[index];
			otherApp.link = links[index];
			otherApp.price = prices[index];
			otherApp.description = descripions[index];
			otherApp.icon = icons[index];
			otherApps.add(otherApp);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Both items are always shown in the action bar, and each handles its own click through
		// its listener.
		menu.add(R.string.menu_buygold).setOnMenuItemClickListener(new PremiumRequiredMenuListener(ActivityMain.this))
				.setIcon(R.drawable.menu_buygold).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(R.string.menu_ourapps).setOnMenuItemClickListener(new SecondaryMenuListener(this))
				.setIcon(R.drawable.grid).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	public void toggleMenu() {
		slidingHelper.toggle();
	}

	/**
	 * Falls back to the sliding helper, so ids inside the menu views also resolve. onCreate relies
	 * on this for the views it looks up.
	 */
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidingHelper.findViewById(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// IabHelper gets the first chance at the result, consuming the purchase-flow result it
		// started.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(logTag, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onBackPressed() {
		// Back shows the exit dialog instead of finishing directly.
		appState.showExitDialog();

	}

	/**
	 * The order matters. Settings are loaded before anything reads prefs or AppConfig, the helper
	 * exists before setContentView, and the menus and appState exist before checkPremiumStatus.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		loadSettings();

		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		setupMenus();

		appState = new SettingsController(ActivityMain.this, "");
		checkPremiumStatus();

		importantImage = (ImageView) findViewById(R.id.imgImportant);
		newsText = (TextView) findViewById(R.id.txtNewNews);
		newsFrame = (FrameLayout) findViewById(R.id.frame_news);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.animator.zoom_in, R.animator.zoom_out);

		if (AppConfig.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		boolean firstTimeUser = prefs.getBoolean("PREF_FIRST_TIME_USER_SECTION2", true);
		boolean showImportant = prefs.getBoolean("PREF_SHOW_CAUTION", true);
		boolean showNews = prefs.getBoolean("PREF_SHOW_NEWS", false);

		if (showImportant) {
			importantImage.setVisibility(View.VISIBLE);
			importantImage.setOnClickListener(new CautionButtonClickListener(this));

		} else {
			importantImage.setVisibility(View.GONE);
		}

		// The bundled database is copied again on first run or when the file is missing.
		boolean copyDatabase = prefs.getBoolean("PREF_COPY_DATABASE_57", true);
		// For example, when the flag is already false but the file was removed, hasDatabaseFile is
		// false and the copy runs anyway.
		copyDatabase = copyDatabase || (!hasDatabaseFile());

		if (!copyDatabase) {

			// The changes dialog is shown only when the first-time flag has already been set to
			// false.
			if (!firstTimeUser)
				showChangesDialog(false);

			loadStoredTitles();
			AppConfig.items = new ArrayList<TitleItem>();

			// AppConfig.items is filled from a second open of the bundled database, separate from
			// the adapter's list.
			MessageDatabase smsDatabase = new MessageDatabase(ActivityMain.this);
			smsDatabase.openDatabase();
			AppConfig.items = smsDatabase.getTitles();
			smsDatabase.close();

			appState.checkForUpdate();

			new NewsManager(ActivityMain.this, newsFrame, newsText).reload();

		} else {

			// The flag is cleared before the copy starts, so on later launches a failed copy is
			// caught only by the file-exists check.
			prefsEditor.putBoolean("PREF_COPY_DATABASE_57", false);
			prefsEditor.commit();

			// Removing any old file ensures the copy task writes a fresh database.
			File oldSms = new File(AppConfig.dataFolderPath + File.separator + "payamakyar.sqlite");

			if (oldSms.exists()) {
				oldSms.delete();
			}

			copyTask = new DatabaseCopyTask(ActivityMain.this, this);
			copyTask.execute("payamakyar.sqlite");

		}

		FrameLayout frameNews = (FrameLayout) findViewById(R.id.frame_news);

		if (showNews) {
			frameNews.setOnClickListener(new NewsButtonClickListener(ActivityMain.this));
			frameNews.setVisibility(View.VISIBLE);
		} else {
			frameNews.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// dispose runs only if billing was started; the field is cleared afterwards either
			// way.
			if (billingHelper != null)
				billingHelper.dispose();
			billingHelper = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The sliding helper handles key-up first; otherwise the menu key toggles the sliding
		// menu.
		boolean b = slidingHelper.onKeyUp(keyCode, event);
		if (b)
			return b;

		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleMenu();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {

		// The action-bar home button toggles the sliding menu; other items return false so their
		// own listeners handle them.
		case android.R.id.home:
			toggleMenu();
			break;

		default:
			result = false;
			break;

		}

		return result;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The sliding helper needs its post-create and save-state callbacks forwarded to restore
		// menu state.
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-reads the purchase marker when the activity resumes; premium badges are not refreshed
		// here.
		AppConfig.initialized = isPurchased("ganjinehgoldversion");

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// Analytics start and stop are paired in onStart and onStop; failures are only logged
			// and never block the lifecycle.
			EasyTracker.getInstance(this).activityStart(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			EasyTracker.getInstance(this).activityStop(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
