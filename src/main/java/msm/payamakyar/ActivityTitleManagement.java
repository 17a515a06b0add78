/*
 * Screen for the user's titles. onCreate loads them from UserDatabase with a per-title message
 * count, then hands list taps and the add button to listener classes that call back into the
 * show*Dialog methods. Each dialog comes from createDialog and gets a one-field not-empty Form,
 * which its submit listener checks. Image picking runs pickImage; onActivityResult then stores the
 * chosen file path in imagePath, which the submit listeners read through getImagePath. iconView
 * must be set before the pick returns, or the preview is not updated.
 */
package msm.payamakyar;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.evtenex.android.common.libs.validator.Form;
import com.evtenex.android.common.libs.validator.Validate;
import com.evtenex.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;

import msm.databases.TitleItem;
import msm.databases.UserCreatedProvider;
import msm.widgets.EditText;
import msm.widgets.TextView;

import unnamed.AddSubtitleSubmitListener;
import unnamed.AddTitleClickListener;
import unnamed.AddTitleSubmitListener;
import unnamed.EditTitleSubmitListener;
import unnamed.IconPickClickListener;
import unnamed.ImagePickClickListener;
import unnamed.SubtitleAdapter;
import unnamed.TitleCountAdapter;
import unnamed.TitleEditDeleteClickListener;
import unnamed.UserDatabase;

/**
 * The user's own titles (user_titles): add, rename, delete, and edit their subtitles.
 */
public class ActivityTitleManagement extends SherlockActivity {
	/**
	 * Request code passed to startActivityForResult in pickImage; onActivityResult ignores results
	 * carrying any other code.
	 */
	private static final int PICK_IMAGE = 1;

	/**
	 * Backing list of titleAdapter, filled once in onCreate.
	 */
	public ArrayList<TitleItem> titles = new ArrayList<TitleItem>();
	/**
	 * Replaced on every showSubtitleDialog, and the new list is handed to a new SubtitleAdapter,
	 * so it always holds only the last opened title's subtitles.
	 */
	public ArrayList<String> subtitles = new ArrayList<String>();
	public TitleCountAdapter titleAdapter;
	public SubtitleAdapter subtitleAdapter;
	/** Where a picked image is shown; set by the pick listeners. */
	public ImageView iconView;
	/** File path of the image picked in the open dialog, null until one is picked. */
	private String imagePath;

	/**
	 * Static accessor so listener classes in another package can read the private path; it is null
	 * when nothing has been picked since the current dialog opened.
	 */
	public static String getImagePath(ActivityTitleManagement management) {
		return management.imagePath;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.activity_title_management);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.anim.enter_slidein, R.anim.exit_slideout);

		// Columns of user_titles: 0 id, 1 title, 2 _icon. The count is the number of user
		// messages under the title; titles holding messages cannot be renamed.
		UserDatabase db = new UserDatabase(this);
		db.open();
		Cursor cursor = db.queryOrdered("user_titles", null);
		while (cursor.moveToNext()) {
			TitleItem item = new TitleItem();
			item.id = cursor.getInt(0);
			item.title = cursor.getString(1);
			item.summary = cursor.getString(2);
			// One provider query per title counts the user messages whose title column equals this
			// title's name; a null cursor leaves count at its default.
			Cursor messages = getContentResolver().query(UserCreatedProvider.CONTENT_URI, null, "title = ?",
					new String[] { item.title }, null);
			if (messages != null) {
				item.count = messages.getCount();
				messages.close();
			}
			titles.add(item);
		}
		cursor.close();
		db.close();

		titleAdapter = new TitleCountAdapter(this, R.layout.list_sms_item, titles);
		ListView list = (ListView) findViewById(R.id.listViewTitles);
		list.setAdapter(titleAdapter);
		list.setOnItemClickListener(new TitleEditDeleteClickListener(this));
		findViewById(R.id.buttonAddTitle).setOnClickListener(new AddTitleClickListener(this));
	}

	/**
	 * Dialog without a title bar, stretched to the full screen width and as tall as its content.
	 */
	private Dialog createDialog(int layout) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/**
	 * Wraps the single field in a Form with one NotEmptyValidator; the submit listener receives
	 * this form to check the field before saving.
	 */
	private Form notEmptyForm(EditText field) {
		Validate validate = new Validate(field);
		validate.addValidator(new NotEmptyValidator(this));
		Form form = new Form();
		form.addValidates(validate);
		return form;
	}

	public void showAddTitleDialog() {
		// Clearing the path stops an image picked in an earlier dialog from being saved with the
		// new title.
		imagePath = null;
		Dialog dialog = createDialog(R.layout.dialog_add_title);
		EditText titleText = (EditText) dialog.findViewById(R.id.editTextTitleName);
		ImageView icon = (ImageView) dialog.findViewById(R.id.imageViewTitleImage);
		icon.setOnClickListener(new ImagePickClickListener(this, icon));
		dialog.findViewById(R.id.buttonTitleSave).setOnClickListener(
				new AddTitleSubmitListener(this, notEmptyForm(titleText), titleText, dialog));
		dialog.show();
	}

	public void showEditTitleDialog(TitleItem item) {
		imagePath = null;
		Dialog dialog = createDialog(R.layout.dialog_add_title);
		EditText titleText = (EditText) dialog.findViewById(R.id.editTextTitleName);
		titleText.setText(item.title);
		ImageView icon = (ImageView) dialog.findViewById(R.id.imageViewTitleImage);
		if (item.summary != null)
			icon.setImageURI(Uri.parse("file://" + item.summary));
		icon.setOnClickListener(new IconPickClickListener(this, icon));
		dialog.findViewById(R.id.buttonTitleSave).setOnClickListener(
				new EditTitleSubmitListener(this, notEmptyForm(titleText), titleText, item, dialog));
		dialog.show();
	}

	public void showSubtitleDialog(TitleItem item) {
		// Columns of user_subtitles: 0 id, 1 subtitle, 2 title_id.
		subtitles = new ArrayList<String>();
		UserDatabase db = new UserDatabase(this);
		db.open();
		Cursor cursor = db.queryOrdered("user_subtitles", null);
		while (cursor.moveToNext())
			if (cursor.getInt(2) == item.id)
				subtitles.add(cursor.getString(1));
		cursor.close();
		db.close();

		Dialog dialog = createDialog(R.layout.dialog_edit_subtitles);
		((TextView) dialog.findViewById(R.id.textViewSubtitlesTitle)).setText(item.title);
		subtitleAdapter = new SubtitleAdapter(this, R.layout.list_subtitle_delete_item, subtitles);
		// Tells the adapter which title its rows belong to.
		subtitleAdapter.titleId = item.id;
		((ListView) dialog.findViewById(R.id.listViewSubtitles)).setAdapter(subtitleAdapter);
		EditText subtitleText = (EditText) dialog.findViewById(R.id.editTextSubtitleName);
		dialog.findViewById(R.id.buttonSubtitleAdd).setOnClickListener(
				new AddSubtitleSubmitListener(this, notEmptyForm(subtitleText), db, item, subtitleText));
		dialog.show();
	}

	public void pickImage() {
		// The chosen image comes back through onActivityResult under PICK_IMAGE.
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request or an empty result leaves imagePath as it was.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		Uri uri = data.getData();
		// A file URI already holds the path; a content URI is resolved through the MediaStore DATA
		// column, and an empty cursor leaves imagePath unchanged.
		if ("file".equals(uri.getScheme())) {
			imagePath = uri.getPath();
		} else {
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst())
					imagePath = cursor.getString(0);
				cursor.close();
			}
		}
		// The preview updates only when a path was found and a pick listener has set iconView.
		if (imagePath != null && iconView != null)
			iconView.setImageURI(Uri.parse("file://" + imagePath));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes this screen instead of navigating to a parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
