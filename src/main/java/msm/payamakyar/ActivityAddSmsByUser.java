/*
 * Lets the user write a new message, choose a title and an optional subtitle, and store it through
 * UserCreatedProvider. onCreate first copies font, size and screen preferences into the shared
 * static AppConfig fields. It then fills the title spinner from the user_titles table and enables
 * the send-for-us checkbox only when the selected title also appears among MessageDatabase's
 * titles. Submission goes through SmsSubmitClickListener, which receives this activity and both
 * spinners. saveMessage and showSendBugDialog are public and find their views by id, so they rely
 * on onCreate having set the layout.
 */
package msm.payamakyar;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evtenex.android.common.libs.validator.Form;
import com.evtenex.android.common.libs.validator.Validate;
import com.evtenex.android.common.libs.validator.validator.EmailValidator;
import com.evtenex.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.regex.Pattern;

import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;
import msm.utilities.CalendarConversion;
import msm.widgets.Button;
import msm.widgets.EditText;

import unnamed.AddSmsClickListener;
import unnamed.AppConfig;
import unnamed.CustomToast;
import unnamed.MessageDatabase;
import unnamed.SmsSubmitClickListener;
import unnamed.TitleSelectedListener;
import unnamed.TitleSpinnerAdapter;
import unnamed.UserDatabase;

public class ActivityAddSmsByUser extends SherlockActivity {
	public static String firstTimeKey = "pref_first_time";
	/**
	 * Intent extra keys read in onCreate: a boolean marking a clipboard launch, and the text used
	 * to prefill the message.
	 */
	public static String extraFromClipboard = "extra_from_clipboard";
	public static String extraClipboardMsg = "extra_clipboard_msg";
	
	/**
	 * Parallel arrays filled from the same user_titles cursor, so index i of titles, titleIds and
	 * subtitles describes one row. They stay null when the table has no rows.
	 */
	String[] titles;
	public int[] titleIds;
	String[] subtitles;
	
	public EditText messageInput;
	TextView tempText;
	
	public CheckBox addToAppCheckBox;
	public CheckBox sendForUsCheckBox;
	
	public boolean fromClipboard=false;
	
	public void saveMessage()
	{
		EditText editTextInput=(EditText) findViewById(R.id.editTextAddNewMessage);
	
		Spinner spinnerTitle=(Spinner) findViewById(R.id.spinnerAddNewTitle);
		Spinner spinnerSubtitle=(Spinner) findViewById(R.id.spinnerAddNewSubtitle);
		
		// Empty input only shows a short toast; nothing is inserted and the screen stays open.
		if(editTextInput.getText().length()==0)
			CustomToast.buildToast(this
					, "\u0637\u00b4\u0638\u2026\u0637\u00a7 \u0638\u2021\u063a\u0152\u0639\u2020 \u0638\u2026\u0637\u06be\u0638\u2020\u063a\u0152 \u0638\u02c6\u0637\u00a7\u0637\u00b1\u0637\u00af \u0638\u2020\u0639\u00a9\u0637\u00b1\u0637\u00af\u0638\u2021 \u0637\u00a7\u063a\u0152\u0637\u00af", Toast.LENGTH_SHORT).show();
		else
		{
		
			
			String title=(String) spinnerTitle.getSelectedItem();
			
			// The subtitle is read only while its spinner is enabled; otherwise it stays null.
			String subTitle=null;
			if(spinnerSubtitle.isEnabled())
				subTitle=(String) spinnerSubtitle.getSelectedItem();
			
			String message=editTextInput.getText().toString();
			
			
			ContentValues contentValues=new ContentValues();
			contentValues.put("title",title);
			// An absent or empty subtitle falls back to the title. For example, title "A" with the
			// subtitle spinner disabled stores subtitle "A".
			contentValues.put("subtitle",(subTitle==null || subTitle.length()==0)?title:subTitle);
			contentValues.put("message", message);
			CalendarConversion calendarConversion=new CalendarConversion();
			// The add date is stored in whatever form CalendarConversion.getIranianDate returns.
			contentValues.put("adddate",calendarConversion.getIranianDate());
			
			this.getContentResolver().insert(UserCreatedProvider.CONTENT_URI,contentValues);
					
			// With send-for-us checked, the screen stays open after the insert; otherwise it
			// closes once the row is written.
			if(!sendForUsCheckBox.isChecked())
			{
				this.finish();
			}
			
		}
	}
	
	/**
	 * The title prefills the disabled subject field and the message prefills the body. subTitle is
	 * only passed on to AddSmsClickListener.
	 */
	public void showSendBugDialog(final String title, final String subTitle, final String message){
		
		
		final Dialog dialog = new Dialog(this,R.style.DialogSlideAnim);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(AppConfig.fontSizeLevel==1)
		{
		}
		dialog.setContentView(R.layout.dialog_send_bug);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// First matching account prefills the e-mail field; all of them go to the listener
		String emailDisplay="";
		// Each matching account name is appended followed by a newline. With two matching accounts
		// and one plain user name, emails holds the two matching names on separate lines and skips
		// the third.
		String emails="";
		// If reading accounts throws, both strings stay empty and the dialog still opens with a
		// blank e-mail field.
		try {
			Pattern emailPattern = Patterns.EMAIL_ADDRESS;

			Account[] accounts = AccountManager.get(this).getAccounts();

			boolean firstEmail=true;
			for (Account account : accounts) {
				if (emailPattern.matcher(account.name).matches()) {
					if(firstEmail){
						emailDisplay=account.name;
						firstEmail=false;
					}
					emails+=account.name+"\n";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		final EditText editTextName=(EditText) dialog.findViewById(R.id.editTextSendBugName);
		final EditText editTextSubject=(EditText) dialog.findViewById(R.id.editTextSendBugSubject);
		final EditText editTextBody=(EditText) dialog.findViewById(R.id.editTextSendBugBody);
		final EditText editTextEmail=(EditText) dialog.findViewById(R.id.editTextSendBugEmail);
		
		
		// The subject is fixed to the passed title, yet it is still validated as non-empty below.
		editTextSubject.setEnabled(false);
		
		Validate vName=new Validate(editTextName);
		vName.addValidator(new NotEmptyValidator(this));
		
		Validate vSubject=new Validate(editTextSubject);
		vSubject.addValidator(new NotEmptyValidator(this));
		
		Validate vBody=new Validate(editTextBody);
		vBody.addValidator(new NotEmptyValidator(this));
		
		// The e-mail field gets two separate Validate objects, one for non-empty and one for
		// address format. Both are registered in the form.
		Validate vEmail=new Validate(editTextEmail);
		vEmail.addValidator(new NotEmptyValidator(this));
		
		Validate vEmail2=new Validate(editTextEmail);
		vEmail2.addValidator(new EmailValidator(this));
		
		
		
		// The form gathers all five validators and is handed to AddSmsClickListener together with
		// the fields, the dialog and the account list.
		final Form form=new Form();
		form.addValidates(vEmail);
		form.addValidates(vBody);
		form.addValidates(vSubject);
		form.addValidates(vName);
		form.addValidates(vEmail2);
		

		editTextEmail.setText(emailDisplay);

		
		final Button buttonSend=(Button) dialog.findViewById(R.id.buttonSendBugSend);
		
		editTextSubject.setText(title);
		editTextBody.setText(message);
		buttonSend.setOnClickListener(new AddSmsClickListener(this, editTextName, editTextSubject, editTextBody, editTextEmail, buttonSend, form, title, subTitle, emails,  dialog));
		dialog.show();
	}
	
	/**
	 * Writes the shared static AppConfig fields that other screens read as well. The stored font
	 * size "1", "2" or "3" maps to textSize 15, 20 or 30; for example "2" gives 20. Any other
	 * number leaves textSize unchanged, and a non-numeric string makes Integer.parseInt throw.
	 */
	public void applyPreferences() {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		
		
		String fontSizeKey = preferences.getString(
				ActivityPreferences.FONT_SIZE_KEY, "1");

		int fontSize = Integer.parseInt(fontSizeKey);

		if (fontSize == 1)
			unnamed.AppConfig.textSize = 15;
		if (fontSize == 2)
			unnamed.AppConfig.textSize = 20;
		if (fontSize == 3)
			unnamed.AppConfig.textSize = 30;

		
		// fontSizeLevel is set to 1 just before the check, so the drawable assignments run on
		// every call. The layout checks for level 1 in other screens also see this value.
		AppConfig.fontSizeLevel = 1;
		if(AppConfig.fontSizeLevel==1)
		{
		AppConfig.backgroundDrawable = getResources().getDrawable(R.drawable.abs__ab_bottom_solid_light_holo);
		AppConfig.iconDrawable = getResources().getDrawable(R.drawable.abs__ab_bottom_solid_light_holo);
		}

		
		
		// Defaults to false when the preference was never saved.
		AppConfig.keepScreenOn = preferences.getBoolean(
				ActivityPreferences.SCREEN_SIT_KEY, false);

		// The default "11" selects byekan.TTF. Values 1 to 11 each load one asset font, 12 selects
		// Typeface.DEFAULT, and any other number keeps the previous typeface.
		String fontTypeKey = preferences.getString(
				ActivityPreferences.FONT_TYPE_KEY, "11");

		int fontType = Integer.parseInt(fontTypeKey);
		if (fontType == 1)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/belham.TTF");
		if (fontType == 2)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bfantezy.TTF");
		if (fontType == 3)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bfarnaz.TTF");
		if (fontType == 4)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bferdosi.TTF");
		if (fontType == 5)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bhoma.TTF");
		if (fontType == 6)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bkamranb.TTF");
		if (fontType == 7)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bkoodak.TTF");
		if (fontType == 8)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/bnazaninb.TTF");
		if (fontType == 9)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/btabasso.TTF");
		if (fontType == 11)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/byekan.TTF");
		if (fontType == 10)
			unnamed.AppConfig.typeface = Typeface.createFromAsset(getAssets(),
					"fonts/dastnevis.otf");
		if (fontType == 12)
			unnamed.AppConfig.typeface = Typeface.DEFAULT;
	
	
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before any layout; it touches only preferences, resources
		// and assets, not views.
		applyPreferences();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_addsmsbyuser);
		tempText=(TextView) findViewById(R.id.txtTemp);
		tempText.setVisibility(View.GONE);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.overridePendingTransition(R.anim.enter_slidein, R.anim.exit_slideout);
		
		// Create views
		MessageDatabase messageDatabase=new MessageDatabase(this);
		messageDatabase.openDatabase();
		
		// The title list is fetched once and used twice: to gate the checkbox below and by
		// TitleSelectedListener when the selection changes.
		ArrayList titleItems=messageDatabase.getTitles();
		
		messageDatabase.close();
		
		addToAppCheckBox=(CheckBox) findViewById(R.id.checkBoxAddToApp);
		sendForUsCheckBox=(CheckBox) findViewById(R.id.checkBoxSendForUs);

		
		
		
		final Button buttonAddNewMessage=(Button) findViewById(R.id.buttonAddNewMessage);
		messageInput=(EditText) findViewById(R.id.editTextAddNewMessage);
		
		final Spinner spinnerTitle=(Spinner) findViewById(R.id.spinnerAddNewTitle);
		final Spinner spinnerSubtitle=(Spinner) findViewById(R.id.spinnerAddNewSubtitle);
		
		String dataStr="";
		// A clipboard launch prefills the message box. A missing text extra leaves it empty.
		fromClipboard=getIntent().getBooleanExtra(extraFromClipboard, false);
		if(fromClipboard){
			dataStr=getIntent().getStringExtra(extraClipboardMsg);
			if(dataStr!=null){
				messageInput.setText(dataStr);
			}
		}
		
		if(AppConfig.fontSizeLevel==1)
		{
		}
		
		// Create spinner adapters
		UserDatabase database=new UserDatabase(this);
		database.open();
		
		// Each user_titles row is read as column 0 id, 1 title, 2 subtitle. The adapter is set
		// only when rows exist; with none, the spinner has no adapter and getSelectedItem returns
		// null.
		Cursor cursor=database.queryOrdered("user_titles", null);
		if(cursor.moveToFirst()){
			
			titles=new String[cursor.getCount()];
			titleIds=new int[cursor.getCount()];
			subtitles=new String[cursor.getCount()];
			
			
			int i=0;
			do
			{
				titles[i]=cursor.getString(1);
				titleIds[i]=cursor.getInt(0);
				subtitles[i]=cursor.getString(2);
				i++;
			} while(cursor.moveToNext());
			TitleSpinnerAdapter titleAdapter=new TitleSpinnerAdapter(this, R.layout.spinner_title_item, titles,subtitles);
			spinnerTitle.setAdapter(titleAdapter);
		}
		cursor.close();
		database.close();
		// If the selected title is null because there are no user titles, equals(null) is false
		// for every entry. The checkbox then ends up unchecked and disabled.
		boolean found=false;
		for (int i = 0; i < titleItems.size(); i++) {
			if(((TitleItem)titleItems.get(i)).title.equals((String) spinnerTitle.getSelectedItem())){found=true;break;}
		}
		if(found){
			sendForUsCheckBox.setEnabled(true);
			
		}else
		{
			sendForUsCheckBox.setChecked(false);
			sendForUsCheckBox.setEnabled(false);
		}
		buttonAddNewMessage.setOnClickListener(new SmsSubmitClickListener(this, spinnerSubtitle, spinnerTitle));
		
		
		// Later title selections go to TitleSelectedListener, which gets the same title list, the
		// database object and the subtitle spinner.
		spinnerTitle.setOnItemSelectedListener(new TitleSelectedListener(this, titleItems, database, spinnerSubtitle));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean ret = false;

	    switch (item.getItemId()) {
	    case android.R.id.home:
	        finish();
	        ret = true;
	        break;
	    default:
	        ret = super.onOptionsItemSelected(item);
	        break;
	    }

	    return ret;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	
}
