/*
 * Serves the favorite table of favorite.sqlite through the ContentResolver. Code 1 stands for the
 * whole table and code 2 for one row by numeric id. For code 2, delete, update and query narrow
 * the work to that id, then fall through to a shared default branch that also takes unmatched
 * URIs. onCreate opens database once and every operation uses it.
 */
package msm.databases;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.FavoriteDbHelper;

public class FavoriteProvider extends ContentProvider{

	public static final Uri CONTENT_URI = Uri.parse("content://msm.paad.provider.payamakyar.favorite/logs");
	private static final UriMatcher URI_MATCHER;

	public FavoriteProvider() {
		super();
	}

	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("msm.paad.provider.payamakyar.favorite", "logs",
				1);
		// The # wildcard matches one numeric segment, so logs/7 yields 2 while a non-numeric
		// segment matches nothing.
		URI_MATCHER
				.addURI("msm.paad.provider.payamakyar.favorite", "logs/#", 2);
	}

	private SQLiteDatabase database;

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		switch (URI_MATCHER.match(uri)) {
		case 2:
			// Segment 1 is the id after logs. With id 7 and caller selection S the clause becomes
			// "id = 7 AND (S)", or just "id = 7" when S is empty. The brackets keep an OR in S
			// inside the id limit.
			String id = uri.getPathSegments().get(1);
			selection = (new StringBuilder())
					.append("id = ")
					.append(id)
					.append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder())
							.append(" AND (").append(selection).append(")")
							.toString()).toString();
		default:
			// There is no break above, so code 2 arrives here already narrowed. A null selection
			// becomes "1", which every row meets, so deleting the collection clears the table.
			if (selection == null)
				selection = "1";
			int count = database.delete("favorite", selection,
					selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		}
	}

	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case 1:
			return (new StringBuilder())
					.append("vnd.android.cursor.dir/vnd.paad.payamakyar.")
					.toString();

		case 2:
			return (new StringBuilder())
					.append("vnd.android.cursor.item/vnd.paad.payamakyar.")
					.toString();

		default: 
			throw new IllegalArgumentException((new StringBuilder())
					.append("Unsupported URI").append(uri).toString());
		
		}
	}

	public Uri insert(Uri uri, ContentValues values) {
		// insert returns -1 on failure, which the test below turns into an SQLException; the uri
		// argument appears only in that message.
		long rowId = database.insert("favorite", null, values);
		if (rowId > 0L) {
			Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;
		} else {
			throw new SQLException((new StringBuilder())
					.append("Faild to insert row into ").append(uri)
					.toString());
		}
	}

	public boolean onCreate() {
		Context context = getContext();
		FavoriteDbHelper dbHelper = new FavoriteDbHelper(context,
				"favorite.sqlite", null, 5);
		database = dbHelper.getWritableDatabase();
		return database != null;
	}

	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("favorite");
		switch (URI_MATCHER.match(uri)) {
		case 2:
			qb.appendWhere((new StringBuilder()).append("id=")
					.append(uri.getPathSegments().get(1)).toString());
		default:
			String orderBy;
			// Rows are sorted by adddate, ascending, when the caller gives no order.
			if (TextUtils.isEmpty(sortOrder))
				orderBy = "adddate";
			else
				orderBy = sortOrder;
			Cursor cursor = qb.query(database, projection, selection, selectionArgs,
					null, null, orderBy);
			// Ties the cursor to this URI so the notifyChange calls in the write methods can
			// prompt a re-query.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			return cursor;
		}
	}

	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		switch (URI_MATCHER.match(uri)) {
		case 2:
			String id = uri.getPathSegments().get(1);
			selection = (new StringBuilder())
					.append("id = ")
					.append(id)
					.append(TextUtils.isEmpty(selection) ? "" : (new StringBuilder())
							.append(" AND (").append(selection).append(")")
							.toString()).toString();
		default:
			// Code 2 is narrowed as in delete, but a null selection is passed on unchanged here
			// and updates every row.
			int count = database.update("favorite", values, selection,
					selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		}
	}


}
