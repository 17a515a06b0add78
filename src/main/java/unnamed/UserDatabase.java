/*
 * Thin wrapper over the app's writable SQLite database. Call open before any other method and
 * close afterwards; in between it inserts, deletes, updates and queries rows in the title and
 * subtitle tables named by UserDatabaseHelper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class UserDatabase {
	private UserDatabaseHelper helper;
	private final Context context;
	private SQLiteDatabase db;
	
	public UserDatabase(Context context){
		this.context = context;
		helper = new UserDatabaseHelper(context, UserDatabaseHelper.databaseName, null, UserDatabaseHelper.databaseVersion);
	}
	
	public UserDatabase open() {
		// getWritableDatabase creates or upgrades the file on first use through the helper's
		// onCreate or onUpgrade.
		db = helper.getWritableDatabase();
		return this;
	}
	
	public void close(){
		db.close();
	}
	
	public long insertRow(String mTableName,ContentValues cv){
		long t;
		db.beginTransaction();
		// insert returns the new row id, or -1 when the insert fails.
		t = db.insert(mTableName, null, cv);
		db.setTransactionSuccessful();
		db.endTransaction();
		return t;
	}
	
	public int deleteById(String mTableName ,int id){
		int t;
		db.beginTransaction();
		// Matches the column named id; for example, id 7 gives the clause "id = 7". The subtitle
		// table's key shares that column name.
		t = db.delete(mTableName, UserDatabaseHelper.title_column_tId+" = "+id, null);
		db.setTransactionSuccessful();
		db.endTransaction();
		return t;
	}
	
	public int deleteByTitleId(String mTableName ,int sId){
		int t;
		db.beginTransaction();
		t = db.delete(mTableName, UserDatabaseHelper.subtitle_column_parent_title+" = "+sId, null);
		db.setTransactionSuccessful();
		db.endTransaction();
		return t;
	}
	
	public long updateById(String mTableName, ContentValues cv, int id){
		long t;
		String update = UserDatabaseHelper.title_column_tId+" = "+id;
		// Unlike insert and delete, this runs without an explicit transaction; it returns the
		// number of rows changed.
		t = db.update(mTableName, cv, update, null);
		return t;
	}

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor queryOrdered(String table,String orderBy) {
        return db.query(table, null, null, null, null, null, orderBy);
    }

    public Cursor queryWhere(String table,String where, String orderBy) {
        return db.query(table, null, where, null, null, null, orderBy);
    }
	
	public boolean titleExists(String mTitle)
	{
		boolean exist = false;
		
		Cursor c = db.query(UserDatabaseHelper.table_titles, null, UserDatabaseHelper.title_column_mTitle+" = ?",
				new String[]{String.valueOf(mTitle)}, null, null, null);
	    
		// One matching row is enough to report true; the cursor is closed either way.
		if (c.moveToFirst())
	    {
			exist = true;
	    }
		c.close();
		
		return exist;
	}
	
	public boolean subtitleExists(int tId,String sTitle)
	{
		boolean exist = false;
		Cursor c = db.query(UserDatabaseHelper.table_subtitles, null, 
				UserDatabaseHelper.subtitle_column_mTitle+" = ? AND "+UserDatabaseHelper.subtitle_column_parent_title+" = "+tId,
				new String[]{String.valueOf(sTitle)}, null, null, null);
	    
 
	    if (c.moveToFirst())
	    {
	    	exist = true;
	    	
	    }
		c.close();
		
		return exist;
	}

    /**
     * Removes only rows that match both the title id and the text, so a subtitle with the same
     * name under another title is kept; returns the count deleted.
     */
    public int deleteSubtitle(String subtitle, int title_id){
        return db.delete(UserDatabaseHelper.table_subtitles, 
        UserDatabaseHelper.subtitle_column_parent_title+" = "+title_id+" AND "+UserDatabaseHelper.subtitle_column_mTitle+" = ?",
                new String[]{String.valueOf(subtitle)});
    }
}
