/*
 * SQLiteOpenHelper for the favorites store. onCreate builds the single favorite table when the
 * database is first made. onUpgrade runs when the constructor's version exceeds the stored one,
 * and it drops that table and builds it anew.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Schema of the favorite table. Readers take the columns by position, so their order is fixed.
 */
public class FavoriteDbHelper extends SQLiteOpenHelper {
    public FavoriteDbHelper(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id, title, subtitle, message, sendcount, favorite, type, original_id,
        // adddate, and positional readers depend on it.
        db.execSQL("create table favorite" +
                    " (id integer primary key autoincrement, title text " +
                    ", subtitle text " +
                    ", message text " +
                    ", sendcount integer " +
                    ", favorite text " +
                    ", type text " +
                    ", original_id integer " +
                    ", adddate text " +
                    ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TaskDBAdapter",
                "Upgrading from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        // Every stored favorite is lost on any version increase, because no rows are carried over.
        db.execSQL("drop table if exists " + "favorite");
        onCreate(db);
    }
}
