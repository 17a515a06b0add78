/*
 * Defines the user database's name, version, table names and column names, and creates its three
 * tables. On any version upgrade it drops all three tables and builds them again, so stored
 * titles, subtitles and deleted entries are lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class UserDatabaseHelper extends SQLiteOpenHelper{
	static final String databaseName = "userdatabase";
	/**
	 * Raising this number makes the next open run onUpgrade and wipe the existing tables.
	 */
	static final int databaseVersion = 6;
	static final String table_titles ="user_titles";
	static final String table_subtitles ="user_subtitles";
	static final String table_deleted ="user_deleted";
	
	static final String title_column_tId ="id";
	static final String title_column_mTitle ="title";
	
	static final String title_column_imagePath ="_icon";
	
	static final String col_deletedMsgId = "sms_id";
	
	static final String subtitle_column_sId = "id";
	static final String subtitle_column_mTitle ="subtitle";
	static final String subtitle_column_parent_title ="title_id";

	
	/**
	 * The dbName and version arguments are not used; the class constants decide the file name and
	 * version.
	 */
	public UserDatabaseHelper(Context c,String dbName,CursorFactory factory,int version){
		super(c, databaseName, factory, databaseVersion);
	}
	
	private static final String titleTable_Create =
			"create table "+table_titles+" ("+
			title_column_tId+" integer primary key autoincrement, " +
			title_column_mTitle+" text, "+ 
			title_column_imagePath +" text "+
			");";
	
	private static final String subtitleTable_Create =
			"create table "+table_subtitles+" ("+
			subtitle_column_sId+" integer primary key autoincrement, " +
			subtitle_column_mTitle+" text, "+ 
			subtitle_column_parent_title + " integer "+
			");";

    /**
     * The deleted table reuses the titles' id column name for its own autoincrement key.
     */
    private static final String userDeletedTable_Create =
            "create table "+table_deleted+" ("+
                    title_column_tId+" integer primary key autoincrement, " +
                    col_deletedMsgId+" integer "+
                    ");";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(titleTable_Create);
		db.execSQL(subtitleTable_Create);
        db.execSQL(userDeletedTable_Create);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("TaskDBAdapter","Upgrading from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
		// "if exists" lets the drop succeed even when a table was never created in the older
		// version.
		db.execSQL("drop table if exists "+table_titles);
		db.execSQL("drop table if exists "+table_subtitles);
        db.execSQL("drop table if exists "+table_deleted);
        onCreate(db);
	}
}
