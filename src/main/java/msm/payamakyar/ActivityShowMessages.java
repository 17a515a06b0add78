/*
 * Shows the messages of one title and subtitle as a list. They come from the bundled message
 * database or, for user-created titles, from the user-created content provider. Ids recorded in
 * the user_deleted table are hidden, and messages can be filtered by page count. initView runs on
 * create and again on every restart: it reads the intent extras and the deleted ids, sets the
 * action bar icon, then calls loadMessages, which rebuilds the list and restores the saved scroll
 * position. When AppConfig.initialized is false, at most five published messages are listed and a
 * buy panel replaces the go-to panel. The menu, the theme dialog and listener classes elsewhere
 * reach back into the activity through its public fields and static accessors.
 */
package msm.payamakyar;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import msm.databases.SubtitleItem;
import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;
import msm.widgets.Button;

import unnamed.AppConfig;
import unnamed.MessageDatabase;
import unnamed.MessageItem;
import unnamed.MessageListAdapter;
import unnamed.ShowMessagesHelpMenuListener;
import unnamed.ShowMessagesSearchWatcher;
import unnamed.FilterTwoPagesMenuListener;
import unnamed.FilterThreePagesMenuListener;
import unnamed.FilterFourPagesMenuListener;
import unnamed.ThemeSaveDialogListener;
import unnamed.NormalThemeFirstListener;
import unnamed.NormalThemeSecondListener;
import unnamed.NormalThemeThirdListener;
import unnamed.NormalThemeFourthListener;
import unnamed.SentThemeFirstListener;
import unnamed.SentThemeSecondListener;
import unnamed.SentThemeThirdListener;
import unnamed.SentThemeFourthListener;
import unnamed.GoToMessageClickListener;
import unnamed.GoToPremiumClickListener;
import unnamed.MessageListScrollListener;
import unnamed.ActionViewMenuListener;
import unnamed.ShowDialogMenuListener;
import unnamed.FavoritesMenuListener;
import unnamed.FilterOffMenuListener;
import unnamed.FilterOnePageMenuListener;
import unnamed.UserDatabase;

/**
 * This class represent the SMS panel
 */
public class ActivityShowMessages extends SherlockActivity {

	private ListView messageList;
	private MessageListAdapter messageAdapter;
	/**
	 * Replaced with a fresh list on every loadMessages call, so reloading never appends to earlier
	 * results.
	 */
	private ArrayList messageItems;
	public ContentResolver contentResolver;
	/**
	 * Ids read from the user_deleted table in initView; null rather than empty when that table has
	 * no rows.
	 */
	ArrayList deletedIds;
	public boolean fromUserCreated;
	public String title;
	public String subtitle;
	/**
	 * Static, so the chosen filter is shared by every instance of this activity and survives
	 * recreation while the process lives. loadMessages reads it for both message sources.
	 */
	public static int filterMode = 0; //0 for no filter 1,2,3,4 for no of message pages
	TitleItem titleItem;
	SubtitleItem subtitleItem;
	LinearLayout buyLayout;
	LinearLayout gotoLayout;
	Button buyButton;
	/**
	 * Default-preferences flag that is true until the help screen has been launched once from this
	 * panel.
	 */
	public static String firstRunPrefKey = "pref_first_smspanel2";
	SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Lets onCreateOptionsMenu tell the first menu build apart from later rebuilds, which matters
	 * for non-premium users.
	 */
	boolean firstOptionsMenu = true;
	/**
	 * The eight colour views below are assigned only in showThemeDialog, so resetColorMarks and
	 * markSelectedTheme need that dialog to have been built first or they hit null views.
	 */
	public ImageView normalColor1;
	public ImageView normalColor2;
	public ImageView normalColor3;
	public ImageView normalColor4;
	public ImageView sentColor1;
	public ImageView sentColor2;
	public ImageView sentColor3;
	public ImageView sentColor4;
	int pageSize=1;
	private String messageNumberKey ="number_of_message";//for measureing last message user was readind in same sub

	boolean isPremium = true;
	private TextWatcher textWatcher = new ShowMessagesSearchWatcher(this);
	
	/**
	 * Selected colour index for each bubble kind, 0 to 3, loaded from preferences each time the
	 * theme dialog opens.
	 */
	public int normalTheme = 0;
	public int sentTheme = 0;

	/**
	 * Builds the whole screen, and is called from both onCreate and onRestart, so every step here
	 * has to be safe to repeat, including reloading the deleted ids and resetting the
	 * keep-screen-on flag.
	 */
	private void initView(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.show_messages);
		getSupportActionBar().setTitle(" ");
		getSupportActionBar().setSubtitle(" ");

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		// The flag is cleared and committed before the help activity starts, so help is shown only
		// on the first visit even if the user leaves it at once.
		boolean firstRun = prefs.getBoolean(firstRunPrefKey, true);
		if(firstRun) {
			prefsEditor.putBoolean(firstRunPrefKey, false);
			prefsEditor.commit();	

			//first show help
			Intent intent = new Intent(this, ActivityHelp.class);
			intent.putExtra(ActivityHelp.extraHelpType, "SmsPanel");
			startActivity(intent);
		}

		// Keeps the keyboard hidden on entry even though the screen contains the go-to number
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		//Activity transition
		overridePendingTransition( R.anim.enter_slidein, R.anim.exit_slideout);

		//save deleted ids
		UserDatabase mDatabaseHelper = new UserDatabase(this);
		mDatabaseHelper.open();
		// Column 1 of each user_deleted row holds a message id that must be hidden. deletedIds
		// is null when the table has no rows, and loadMessages checks for that.
		Cursor cursor = mDatabaseHelper.queryOrdered("user_deleted",null); 
		deletedIds = null;
		if(cursor.moveToFirst()) {
			deletedIds = new ArrayList();
			do {
				deletedIds.add(cursor.getInt(1));
			}while(cursor.moveToNext());
		}

		cursor.close();
		mDatabaseHelper.close();


		//get passed data
		fromUserCreated = getIntent().getBooleanExtra(AppConfig.extraFromUserKey , false);
		// Title item is needed later when a user-created title has no bundled icon, because its
		// summary holds the icon file path.
		titleItem = getIntent().getParcelableExtra("FULL_TITLE");
		subtitleItem = getIntent().getParcelableExtra("FULL_SUBTITLE");

		// The screen is kept on only while AppConfig.keepScreenOn is set. Otherwise the flag is
		// cleared, since this can run again on restart.
		if(AppConfig.keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final EditText goToNumber = (EditText) findViewById(R.id.editTextGoToNumber);
		Button goToButton = (Button) findViewById(R.id.buttonGoToNumber);

		//set navigation stuff
		title = getIntent().getStringExtra(AppConfig.titleKey);
		subtitle = getIntent().getStringExtra(AppConfig.subtitleKey);
		// A subtitle containing the dam string is replaced by the dampezeshk string before it is
		// used as a query key.
		if (subtitle.contains(getString(R.string.dam))) subtitle = getString(R.string.dampezeshk);

		// Published titles always use a bundled icon, so a lookup failure only leaves the icon
		// unset. User-created titles fall back to a file and then to a generic icon.
		if(!fromUserCreated) {
			try{
				getSupportActionBar().setIcon(getTitleIcon(title));
			}catch(Exception e) {e.printStackTrace();}
		}else {//from user created	
			try{
				//bundled icon
				getSupportActionBar().setIcon(getTitleIcon(title));
			}catch(Exception e) {

				Drawable drawable;
				//bundled icon not found, load it from file
				try {
					// Builds a file URI from the summary of the title item; an IOException while
					// opening or closing it selects the no-icon drawable instead.
					Uri path = Uri.parse(new StringBuilder().append("file://").append(titleItem.summary).toString()); 
					InputStream inputStream = getContentResolver().openInputStream(path);
					drawable  = Drawable.createFromStream(inputStream, path.toString());
					inputStream.close();
				} catch (IOException e1) {
					//typical android phone icon
					drawable = getResources().getDrawable(R.drawable.ic_no_icon);
				}

				getSupportActionBar().setIcon(drawable);
			}
		}

		//initialize layouts
		buyLayout = (LinearLayout) findViewById(R.id.layout_buy);
		gotoLayout = (LinearLayout) findViewById(R.id.layout_goto);
		buyButton = (Button)findViewById(R.id.btnBuy);

		//loading
		loadMessages();

		//set listeners 
		goToButton.setOnClickListener(new GoToMessageClickListener(this,goToNumber));

	}

	private void openPremium() {
		Intent buyVersionIntent = new Intent(this, ActivityPremium.class);
		startActivity(buyVersionIntent);
	}

	/**
	 * Loads both saved theme indexes and binds the eight colour views before calling
	 * markSelectedTheme, which depends on both. Saving and closing are left to the OK button
	 * listener.
	 */
	private void showThemeDialog() {
		normalTheme = prefs.getInt("PREF_SMS_THEME_NORMAL", 0);
		sentTheme = prefs.getInt("PREF_SMS_THEME_SENT", 0);

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_theme);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		Button dialogButton = (Button) dialog.findViewById(R.id.btnOK);
		normalColor1 = (ImageView)dialog.findViewById(R.id.btnColor1);
		normalColor2 = (ImageView)dialog.findViewById(R.id.btnColor2);
		normalColor3 = (ImageView)dialog.findViewById(R.id.btnColor3);
		normalColor4 = (ImageView)dialog.findViewById(R.id.btnColor4);

		sentColor1 = (ImageView)dialog.findViewById(R.id.btnSentColor1);
		sentColor2 = (ImageView)dialog.findViewById(R.id.btnSentColor2);
		sentColor3 = (ImageView)dialog.findViewById(R.id.btnSentColor3);
		sentColor4 = (ImageView)dialog.findViewById(R.id.btnSentColor4);

		markSelectedTheme();

		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new ThemeSaveDialogListener(this, dialog));

		dialog.show();
	}

	/**
	 * Rebuilds the list from one of the two sources, applying deleted ids, the page filter and the
	 * free-user limit. With no rows left it shows a one-line placeholder adapter instead of the
	 * message adapter.
	 */
	public void loadMessages(){

		messageList = (ListView)findViewById(R.id.listViewShowMessages);

		messageItems = new ArrayList();

		contentResolver = getContentResolver();

		//first messages are free
		boolean test = false;
		// Free users get the buy panel and a cap of five published messages, while premium users
		// get the go-to number panel.
		if (!AppConfig.initialized) {
			gotoLayout.setVisibility(View.GONE);//dont show goto number
			buyLayout.setVisibility(View.VISIBLE);//show buy layout
			buyButton.setOnClickListener(new GoToPremiumClickListener(this));
			test = true;
		}else {//premium user
			//show goto 
			gotoLayout.setVisibility(View.VISIBLE);//show goto
			buyLayout.setVisibility(View.GONE);//dont show buy layout
		}

		// Running 1-based display number, counted only for rows that pass every filter, and shared
		// by both source branches.
		int id=1;
		//published messages
		if (!fromUserCreated) {
			MessageDatabase messageDatabase = new MessageDatabase(this);
			messageDatabase.openDatabase();
			Cursor cursor = messageDatabase.queryMessages(null, "title = ? AND subtitle = ?", new String[] {title, subtitle}, null, null, "id DESC");
			MessageItem messageItem; 

			if (cursor!=null ) {
				if(cursor.moveToFirst() ) {
					do {
						try{
							messageItem = new MessageItem();

							messageItem.id = cursor.getInt(0);
							//check for ignoring ids
							if(deletedIds != null)				
								if(deletedIds.contains(messageItem.id)) {
									// Inside a do-while, continue jumps to the moveToNext
									// condition, so a deleted row is skipped without ending the
									// loop or consuming a display number.
									continue;//go next message
								}

							messageItem.text = cursor.getString(3);
							//filter mode process
							if ( filterMode!=0){
								// Pages are 70 characters each, rounded up. A 150-character text
								// gives 150/70 = 2.14, so 3 pages, and an empty text gives 0
								// pages, which every filter from 1 to 4 rejects.
								int pageCount = (int) Math.ceil((float)messageItem.text.length() /70);
								// Modes 1 to 3 keep an exact page count, while mode 4 keeps four
								// pages or more.
								if( (filterMode==1 && pageCount!=1) || (filterMode==2 && pageCount!=2) || (filterMode==3 && pageCount!=3) || (filterMode==4 && pageCount<4) ){
									continue;
								}
							}

							messageItem.title = cursor.getString(1);
							messageItem.subtitle = cursor.getString(2);
							messageItem.type = "1"; // 1 for published
							messageItem.number = id;
							messageItem.date = cursor.getString(4); //date of publish	
							messageItem.fromUser = fromUserCreated;


							id++;//increase id	

							messageItems.add(messageItem);

							// The number has already been incremented, so reaching 6 means five
							// messages were added, and the loop stops for free users.
							if(test && id == 6) {
								break;
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					}while(cursor.moveToNext());


				}
			}


			cursor.close();

			messageDatabase.close();
		}

		// User-created rows skip both the deleted-id check and the five-message cap, and are
		// marked as remote with type 2.
		if(fromUserCreated) {
			MessageItem messageItem;
			Cursor cursor = contentResolver.query(UserCreatedProvider.CONTENT_URI, null, "title = ? AND subtitle = ?", new String[] {title, subtitle}, "id DESC");

			if (cursor!=null ) {
				if(cursor.moveToFirst() ) {
					do {
						try{
							messageItem = new MessageItem();

							messageItem.id = cursor.getInt(0);

							messageItem.text = cursor.getString(3);
							//filter mode process
							if ( filterMode!=0){
								int pageCount = (int) Math.ceil((float)messageItem.text.length() /70);
								if( (filterMode==1 && pageCount!=1) || (filterMode==2 && pageCount!=2) || (filterMode==3 && pageCount!=3) || (filterMode==4 && pageCount<4) ){
									continue;
								}
							}

							messageItem.title = cursor.getString(1);
							messageItem.subtitle = cursor.getString(2);
							messageItem.type = "2"; // 2 for user created
							messageItem.remote = true;
							messageItem.number = id;
							messageItem.fromUser = fromUserCreated;
							messageItem.date = cursor.getString(4); // date of publish
							id++;					

							messageItems.add(messageItem);
						}catch(Exception e) {
							e.printStackTrace();
						}
					}while(cursor.moveToNext());
				}
			}

			cursor.close();
		}

		// Only a non-empty result gets the animated message adapter, the footer and the scroll
		// tracking.
		if(messageItems.size()!=0) {
			messageAdapter = new MessageListAdapter(this,  R.layout.list_message_item2, messageItems, title);

			SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(messageAdapter);
			animationAdapter.setAbsListView(messageList);

			//Footer for space under stuff
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE); 
			View footerView = inflater.inflate(R.layout.list_footer, null, false);
			// The footer is added before setAdapter, which older ListView versions require for
			// footers to appear.
			messageList.addFooterView(footerView);

			messageList.setAdapter(animationAdapter);

			//restore last position of list
			SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
			try{
				if(fromUserCreated){
					// Positions are stored per title and subtitle pair, and the u suffix keeps
					// user-created lists from sharing a position with published ones; a missing
					// key starts at the top.
					int msgNumber = prefs.getInt(title+subtitle+messageNumberKey+"u",0);
					messageList.setSelection( msgNumber);
				}else{
					int msgNumber= prefs.getInt(title+subtitle+messageNumberKey, 0);
					messageList.setSelection( msgNumber);
				}
			}catch (Exception e) 
			{}		


			messageList.setOnScrollListener(new MessageListScrollListener(this));



		}else {//matn khalist

			String messageString;
			// Any filter mode other than 5 shows the no_message2 text; mode 5 shows no_message.
			if(filterMode!=5){
				messageString =getString(R.string.no_message2);
			}else{
				messageString =getString(R.string.no_message);
			}

			String[] noMessage = new String[] {messageString};

			ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, noMessage);  
			messageList.setAdapter(mArrayAdapter);

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("payamakyar", "onCreate");
		initView();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Local copy of AppConfig.initialized that hides the isPremium field and is passed to the
		// favourites and filter listeners.
		boolean isPremium = AppConfig.initialized;

		if (isPremium) {
			menu.add(R.string.menu_search)
			.setOnMenuItemClickListener(new ActionViewMenuListener(this))
			.setActionView(R.layout.search_edittext)
			.setIcon(R.drawable.menu_search)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		} else if (!firstOptionsMenu) {
			openPremium();
		}

		menu.add(R.string.menu_theme)
		.setOnMenuItemClickListener(new ShowDialogMenuListener(this))
		.setIcon(R.drawable.control_theme_selector)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


		menu.add(R.string.menu_favorite)
		.setOnMenuItemClickListener(new FavoritesMenuListener(this, isPremium))
		.setIcon(R.drawable.menu_favorite)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		SubMenu sm = menu.addSubMenu(R.string.menu_filter);

		sm.add(R.string.menu_filter_0p)
		.setOnMenuItemClickListener(new FilterOffMenuListener(this, isPremium));

		sm.add(R.string.menu_filter_1p)
		.setOnMenuItemClickListener(new FilterOnePageMenuListener(this, isPremium));

		sm.add(R.string.menu_filter_2p)
		.setOnMenuItemClickListener(new FilterTwoPagesMenuListener(this, isPremium));

		sm.add(R.string.menu_filter_3p)
		.setOnMenuItemClickListener(new FilterThreePagesMenuListener(this, isPremium));

		sm.add(R.string.menu_filter_4p)
		.setOnMenuItemClickListener(new FilterFourPagesMenuListener(this, isPremium));

		// Gives the filter submenu's own item an icon and keeps it always shown in the action bar.
		MenuItem item = sm.getItem();
		item.setIcon(R.drawable.menu_filter);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		menu.add(R.string.menu_help)
		.setOnMenuItemClickListener(new ShowMessagesHelpMenuListener(this))
		.setIcon(R.drawable.menu_help)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// Cleared after the first build, so the next build for a non-premium user opens the
		// premium screen.
		firstOptionsMenu = false;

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

	/**
	 * Clears the tick from the four normal views when the argument is true, and from the four sent
	 * views otherwise.
	 */
	public void resetColorMarks(boolean normalTheme) {
		if(normalTheme) {
			normalColor1.setImageResource(R.drawable.ic_nothing);
			normalColor2.setImageResource(R.drawable.ic_nothing);
			normalColor3.setImageResource(R.drawable.ic_nothing);
			normalColor4.setImageResource(R.drawable.ic_nothing);
		}else {
			sentColor1.setImageResource(R.drawable.ic_nothing);
			sentColor2.setImageResource(R.drawable.ic_nothing);
			sentColor3.setImageResource(R.drawable.ic_nothing);
			sentColor4.setImageResource(R.drawable.ic_nothing);
		}
	}

	/**
	 * Index 0 to 3 ticks the first to fourth colour view of each row, and any other value leaves
	 * that row unticked. Click listeners are rebound each time this runs.
	 */
	public void markSelectedTheme() {
		resetColorMarks(true);
		resetColorMarks(false);

		switch(normalTheme) {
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

		switch(sentTheme) {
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

		normalColor1.setOnClickListener(new NormalThemeFirstListener(this));
		normalColor2.setOnClickListener(new NormalThemeSecondListener(this));
		normalColor3.setOnClickListener(new NormalThemeThirdListener(this));
		normalColor4.setOnClickListener(new NormalThemeFourthListener(this));

		sentColor1.setOnClickListener(new SentThemeFirstListener(this));
		sentColor2.setOnClickListener(new SentThemeSecondListener(this));
		sentColor3.setOnClickListener(new SentThemeThirdListener(this));
		sentColor4.setOnClickListener(new SentThemeFourthListener(this));
	}
	
	/**
	 * Looks up the first AppConfig item whose title matches and uses its summary as a drawable
	 * name. With no match or no such drawable, getIdentifier gives 0 and getDrawable throws, which
	 * the user-created branch of initView relies on to fall back to an icon file.
	 */
	public Drawable getTitleIcon(String title) {
		String iconName ="";
		int iconId = 0;

		for (int i=0; i<AppConfig.items.size(); i++){
			if (AppConfig.items.get(i).title.equals(title)) {
				iconName = AppConfig.items.get(i).summary;
				break;
			}
		}
		iconId = getResources().getIdentifier(iconName, "drawable", getPackageName());
		return getResources().getDrawable(iconId);
		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		initView();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * These static helpers give code outside this class access to its private adapter, key, text
	 * watcher, theme dialog and premium screen.
	 */
	public static MessageListAdapter getAdapter(
			ActivityShowMessages showMessagesActivity) {
		return showMessagesActivity.messageAdapter;
	}

	public static void setAdapter(ActivityShowMessages showMessagesActivity,
			MessageListAdapter messageListAdapter) {
		showMessagesActivity.messageAdapter = messageListAdapter;
	}

	public static String getMessageNumberKey(
			ActivityShowMessages showMessagesActivity) {
		return showMessagesActivity.messageNumberKey;
	}

	public static TextWatcher getTextWatcher(
			ActivityShowMessages showMessagesActivity) {
		return showMessagesActivity.textWatcher;
	}
	
	public static void showThemeDialogFor(ActivityShowMessages showMessagesActivity) {
		showMessagesActivity.showThemeDialog();
	}
	
	public static void openPremiumFor(ActivityShowMessages showMessagesActivity) {
		showMessagesActivity.openPremium();
	}

}
