/*
 * Creates the news table (id, date, day id, text and link columns). On any version change, it
 * drops the table and recreates it empty, so stored news, and with it the record of items already
 * seen, is lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class NewsDbHelper extends SQLiteOpenHelper {

    public NewsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name and version arguments are not used; this helper always opens "newscenter" at
        // version 8.
        super(context, "newscenter", factory, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create the database table
        db.execSQL("create table newstable (_id integer primary key, _date text" +
                    ", day_id text" +
                    ", _text text" +
                    ", _link text" +
                    " );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TaskDBAdapter",
                "Upgrading from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        db.execSQL("drop table if exists newstable");
        onCreate(db);
    }
}
