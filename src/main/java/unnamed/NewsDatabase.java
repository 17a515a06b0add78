/*
 * Wraps the "newstable" table of the version-8 "newscenter" database. open() must be called before
 * insert, queryNews or isNewsStored, because they use the handle it sets. close() releases that
 * handle.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NewsDatabase {
    private final Context context;
    private SQLiteDatabase database;
    private NewsDbHelper dbHelper;

    public NewsDatabase(Context _context) {
        context = _context;
        dbHelper = new NewsDbHelper(context, "newscenter", null, 8);
    }

    //---insert a news item into the database---
    public long insert(ContentValues val) {
        return database.insert("newstable", null, val);
    }

    //---retrieves all the news items---
    public Cursor queryNews(String sort) {
        // sort is passed straight through as the ORDER BY clause; null keeps the database's
        // default order.
        return database.query("newstable", null, null, null, null, null, sort);
    }

    //---opens the database---
    public NewsDatabase open() {
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public boolean isNewsStored(int id) {
        // The clause is built from the id. For example, 42 gives "_id = 42".
        String where = "_id = "+id;
        Cursor cursor = database.query("newstable",
                null, where, null, null,
                null, null);

        // Returns true when at least one row matches; the cursor is closed on both paths.
        if(cursor.moveToFirst()) {
            cursor.close();
            return  true;
        }
        cursor.close();
        return false;
    }

    //---closes the database---
    public void close() {
        database.close();
    }
}
