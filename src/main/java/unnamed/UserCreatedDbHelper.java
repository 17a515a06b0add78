/*
 * Defines the "usercreated" table for user-written messages: an autoincrement id plus title,
 * subtitle, message and adddate text columns. On any version change it drops the table and
 * recreates it empty, so every stored message is lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UserCreatedDbHelper extends SQLiteOpenHelper  {
    /** Create a helper object to create, open, and/or manage a database. */
    public UserCreatedDbHelper(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create the database table
        db.execSQL("create table usercreated" +
                    " (id integer primary key autoincrement, title text " +
                    ", subtitle text " +
                    ", message text " +
                    ", adddate text " +
                    ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TaskDBAdapter",
                "Upgrading from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        // "if exists" lets the drop succeed even when the table was never created.
        db.execSQL("drop table if exists " + "usercreated");
        onCreate(db);
    }
}
