/*
 * Keeps cached responses in a separate database file, requests.db, with one REQUESTS row per md5
 * key holding a timestamp and a response string. saveRequest writes an entry, loadRequest reads it
 * back as a CacheEntry, and updateRequest refreshes the timestamp and response of an existing key.
 * Each method gets the writable database from the helper and closes it when done. SQLite errors
 * are logged and reported as false, null or nothing.
 */
package net.ixroto.timeneye.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.ixroto.timeneye.model.CacheEntry;

public class RequestCache extends SQLiteOpenHelper {
	private Context context;
	// Columns to retrieve from database
	private String[] columns = { "md5", "timestamp", "response" };
	
	public RequestCache(Context context) {
		super(context, "requests.db", null, 1);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// md5 is the primary key, so the table holds at most one row per key.
		db.execSQL("CREATE TABLE REQUESTS(md5 TEXT PRIMARY KEY,timestamp TEXT,response TEXT)");
	}
	
	/**
	 * Runs only when the version passed to the constructor grows past the one on disk; with it
	 * fixed at 1, the schema is never altered after creation.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// no-op
	}
	
	/**
	 * Deletes the database with the given name
	 */
	public void deleteDatabase(String name) {
		context.deleteDatabase(name);
	}
	
	/**
	 * Adds request to database
	 */
	public boolean saveRequest(CacheEntry entry) {
		boolean inserted = false;

		try {
			SQLiteDatabase database = this.getWritableDatabase();
			// Deleting the key first turns the insert into a replace, so saving the same md5 twice
			// leaves one row with the newer data.
			database.execSQL("DELETE FROM requests WHERE md5 = ?", new Object[] { entry.getMd5() });

			ContentValues values = new ContentValues();
			values.put("timestamp", entry.getTimestamp());
			values.put("md5", entry.getMd5());
			values.put("response", entry.getResponse());
			long answer = database.insert("REQUESTS", null, values);
			database.close();

			if (answer != -1) {
				inserted = true;
			}

		} catch(SQLiteException e) {
			Log.wtf("TIMENEYE", "Error adding request: " + e);
		}
		return inserted;
	}

	/**
	 * Retrieves request data
	 */
	public CacheEntry loadRequest(String md5) {
		CacheEntry entry = null;

		try {
			SQLiteDatabase database = this.getWritableDatabase();
			// If several rows match, the loop keeps the last one; with no match, entry stays null.
			Cursor cursor = database.query("REQUESTS", columns, "md5 LIKE ?", new String[] { md5 }, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String md5Fetch = cursor.getString(0);
				String timestamp = cursor.getString(1);
				String response = cursor.getString(2);
				entry = new CacheEntry(context, md5Fetch, timestamp, response);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
		} catch(SQLiteException e) {
			Log.wtf("TIMENEYE", "Error retrieving requests: " + e);
			entry = null;
		}
		return entry;
	}

	/**
	 * Updates timestamp and response data of a request
	 */
	public void updateRequest(CacheEntry entry) {		
		// Only the timestamp and response change. If no row has this md5, the update affects
		// nothing and no row is created.
		ContentValues values = new ContentValues();
		values.put("timestamp", entry.getTimestamp());
		values.put("response", entry.getResponse());
		
		try {		
			SQLiteDatabase database = this.getWritableDatabase();
			database.update("REQUESTS", values, "md5=?", new String[] { entry.getMd5() });
			database.close();
		} catch(SQLiteException e) {
			Log.wtf("TIMENEYE", "Error updating request: " + e);
		}
	}
}
