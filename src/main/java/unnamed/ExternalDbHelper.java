/*
 * Opens an existing SQLite file named "payamakyar" under AppConfig.dataFolderPath directly,
 * instead of using the name passed to the constructor. Both getters open that path (read-only or
 * read-write), store the handle in database and return it. Because of this, onCreate and onUpgrade
 * do not build or migrate anything.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class ExternalDbHelper extends SQLiteOpenHelper {
    SQLiteDatabase database;

    /** Create a helper object to create, open, and/or manage a database. */
    public ExternalDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
            String myPath = AppConfig.dataFolderPath + File.separator + "payamakyar";
    		// No create flag is passed, so openDatabase throws if the file is missing at that
    		// path.
    		database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
    	String myPath = AppConfig.dataFolderPath + File.separator + "payamakyar";
    	database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w("TaskDBAdapter",
                "Upgrading from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");


    }
}
