/*
 * Read-only access to the bundled message database, through one connection shared by all queries
 * until close. getTitles applies the user's saved order from shared preferences. getSubtitles
 * joins subtitles with their title, and query and getMessage read the sms table, whose column
 * positions callers rely on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;

import msm.databases.SubtitleItem;
import msm.databases.TitleItem;
import msm.payamakyar.ActivityPrefTitles;

/**
 * Reads the bundled database that DatabaseCopyTask copies to AppConfig.dataFolderPath. Tables:
 * titles (id, title, icon, color), subtitles (id, title_id, subtitle, adddate) and sms (id, title,
 * subtitle, message, adddate). openDatabase() or open() must be called before any query.
 */
public class MessageDatabase {
	private final Context context;
	private SQLiteDatabase db;

	public MessageDatabase(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		// The file is opened read-only. If it is not yet in the data folder, the open throws, so
		// the copy must finish first.
		db = SQLiteDatabase.openDatabase(AppConfig.dataFolderPath + File.separator + "payamakyar.sqlite",
				null, SQLiteDatabase.OPEN_READONLY);
	}

	public void open() {
		openDatabase();
	}

	public void close() {
		// db is null until openDatabase runs, so calling close first throws NullPointerException.
		db.close();
	}

	/**
	 * Built-in titles: summary holds the icon drawable name and date the colour name. When the user
	 * reordered them, they follow the saved "A###B###" order and unnamed titles go last.
	 */
	public ArrayList<TitleItem> getTitles() {
		ArrayList<TitleItem> items = new ArrayList<TitleItem>();
		Cursor cursor = db.query("titles", new String[] { "id", "title", "icon", "color" }, null, null, null, null, "id");
		while (cursor.moveToNext()) {
			TitleItem item = new TitleItem();
			item.id = cursor.getInt(0);
			item.title = cursor.getString(1);
			item.summary = cursor.getString(2);
			item.date = cursor.getString(3);
			items.add(item);
		}
		cursor.close();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Without a saved reorder, the titles keep id order.
		if (!prefs.getBoolean(ActivityPrefTitles.ORDER_CHANGED_KEY, false))
			return items;
		ArrayList<TitleItem> ordered = new ArrayList<TitleItem>();
		// Example: titles Alpha, Beta and Gamma with saved order "Gamma###Alpha" give Gamma,
		// Alpha, then Beta appended below. The contains check adds a title only once even if its
		// name repeats in the saved string.
		for (String name : prefs.getString(ActivityPrefTitles.CURRENT_ORDER_KEY, "").split("###"))
			for (TitleItem item : items)
				if (item.title.equals(name) && !ordered.contains(item))
					ordered.add(item);
		for (TitleItem item : items)
			if (!ordered.contains(item))
				ordered.add(item);
		return ordered;
	}

	/** Subtitles of a title, empty when it has none. */
	public ArrayList<SubtitleItem> getSubtitles(int titleId) {
		ArrayList<SubtitleItem> items = new ArrayList<SubtitleItem>();
		// The join supplies each row's title name, and rows keep subtitles id order.
		Cursor cursor = db.rawQuery("select t.title, s.subtitle, s.adddate from subtitles s, titles t"
				+ " where t.id = s.title_id and s.title_id = ? order by s.id", new String[] { Integer.toString(titleId) });
		while (cursor.moveToNext()) {
			SubtitleItem item = new SubtitleItem();
			item.title = cursor.getString(0);
			item.subtitle = cursor.getString(1);
			item.date = cursor.getString(2);
			items.add(item);
		}
		cursor.close();
		return items;
	}

	/** Subtitle texts of a title, or null when it has none. */
	public String[] getSubtitleTexts(int titleId) {
		ArrayList<SubtitleItem> items = getSubtitles(titleId);
		// Callers must test for null, because this method never returns a zero-length array.
		if (items.size() == 0)
			return null;
		String[] texts = new String[items.size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = items.get(i).subtitle;
		return texts;
	}

	/** Query on the sms table; all columns come as 0 id, 1 title, 2 subtitle, 3 message, 4 adddate. */
	public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return db.query("sms", columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public Cursor queryMessages(String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		// Same as query; both methods read only the sms table.
		return query(columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	/** The published message with this id, or null when there is none. */
	public MessageItem getMessage(int id) {
		MessageItem item = null;
		// Null columns select every column, so positions 0 to 4 follow the sms table's own order.
		Cursor cursor = query(null, "id = ?", new String[] { Integer.toString(id) }, null, null, null);
		if (cursor.moveToFirst()) {
			item = new MessageItem();
			item.id = cursor.getInt(0);
			item.title = cursor.getString(1);
			item.subtitle = cursor.getString(2);
			item.text = cursor.getString(3);
			item.date = cursor.getString(4);
		}
		cursor.close();
		return item;
	}
}
