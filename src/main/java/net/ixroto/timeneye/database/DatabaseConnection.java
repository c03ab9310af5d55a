package net.ixroto.timeneye.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A thin wrapper around one SQLiteDatabase. open() must be called before any other method, because
 * the database field is null until then.
 */
public class DatabaseConnection {

	private SQLiteDatabase database;
	private TimeneyeOpenHelper helper;
	private Context context;

	public DatabaseConnection(Context context) {
		this.context = context;
		helper = new TimeneyeOpenHelper(this, this.context);
	}
	
	/**
	 * Delete records from the database
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}
	
	/**
	 * Insert a new record in the database
	 */
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return database.insert(table, nullColumnHack, values);
	}
	
	/**
	 * Execute the query passed as the first argument
	 */
	public Cursor rawQuery(String sql, String[] args) {
		return database.rawQuery(sql, args);
	}
	
	/**
	 * Query the given table, returning a Cursor over the result set
	 */
	public Cursor query(String table, String[] columns, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy) {
		return database.query(table, columns, whereClause, whereArgs, groupBy, having, orderBy);
	}
	
	/**
	 * Open the database connection with write permissions
	 */
	public DatabaseConnection open() {
		// Creates timeneye.db on first use and runs onCreate before returning.
		database = helper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Execute a single SQL statement that is not a query
	 */
	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	/**
	 * Close the database connection
	 */
	public void close() {
		// Closes the helper, which also closes the database that open() returned.
		this.helper.close();
	}
	
	/**
	 * Delete a database
	 */
	public void deleteDatabase(String name) {
		// Deletes any database of this app by name.
		context.deleteDatabase(name);
	}
}
