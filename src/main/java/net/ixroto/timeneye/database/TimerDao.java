/*
 * Each method opens its own DatabaseConnection, runs one query or change on the timers table and
 * closes the connection again. Rows are read through the columns array, and the cursor indices 0
 * to 8 used when building Timer2 objects follow that array's order. Every method catches
 * SQLiteException and logs it; the methods that return a value then give -1, false or null.
 * addTimer deletes any row for the same task and project before inserting, so rows written through
 * it stay unique per pair.
 */
package net.ixroto.timeneye.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

import net.ixroto.timeneye.model.Timer2;

/**
 * Reads and writes the rows of the timers table.
 */
public class TimerDao {

	/**
	 * Used only to open a new DatabaseConnection in each method.
	 */
	private Context context;

	/**
	 * Timer's column name array
	 */
	private String[] columns = { "timer_id", "task_id", "project_id",
			"timer_notes", "timer_status", "last_count", "last_update", "amount",
			"timer_date" };

	public TimerDao(Context ctx) {
		context = ctx;
	}

	/**
	 * Returns column 0 of the columns array, timer_id, from the first row matching both ids, or -1
	 * when no row matches or the query fails; for task 3 and project 7 the filter is task_id LIKE
	 * '3' AND project_id LIKE '7'.
	 */
	public int getTimerId(int taskId, int projectId) {
		int result = -1;
		try {
	
			DatabaseConnection db = new DatabaseConnection(context).open();
			
			Cursor cursor = db.query("timers", columns, "task_id LIKE '" + taskId
					+ "' AND project_id LIKE '" + projectId + "'", null, null, null,
					null);
	
			// The cursor must be moved onto its first row before getInt; the count check below
			// keeps an empty cursor from being read.
			cursor.moveToFirst();
	
			if (cursor.getCount() != 0) {
				result = cursor.getInt(0);
				cursor.close();
				db.close();
			} else {
				cursor.close();
				db.close();
			}
		} catch (SQLiteException sqle) {
			Log.e("TIMENEYE_DB", "Error while getting timer_id: " + sqle);
			
		}
		return result;
	}

	public void deleteTimer(int timerId) {
		try {
			DatabaseConnection db = new DatabaseConnection(context).open();
			db.delete("timers", "timer_id = ?", new String[] { Integer.toString(timerId) });
			db.close();
		} catch (SQLiteException sqle) {
			Log.e("TIMENEYE_DB", "Eroor while deleting timer: " + sqle);
		}
	}

	public boolean addTimer(int taskId, int projectId, String notes, int status, long lastCount,
			long lastUpdate, float amount, String date) {
		
		boolean result = false;
		
		try {
			DatabaseConnection db = new DatabaseConnection(context).open();
			// Removes any timer for the same task and project first, so the insert below replaces
			// it instead of adding a second row for that pair.
			db.execSQL("DELETE FROM timers WHERE task_id = '" + taskId + 
					"' AND project_id = '" + projectId + "'");
			
			// timer_id is left out of the values, so the database supplies it on insert.
			ContentValues values = new ContentValues();
			
			values.put("task_id", taskId);
			values.put("project_id", projectId);
			values.put("timer_notes", notes);
			values.put("timer_status", status);
			values.put("last_count", lastCount);
			values.put("last_update", lastUpdate);
			values.put("amount", amount);
			values.put("timer_date", date);
			
			// SQLite table names are case-insensitive, so TIMERS names the same table as timers.
			long id = db.insert("TIMERS", null, values);
			db.close();
			
			// Any id other than -1 counts as success; -1 gives false, as does a SQLiteException
			// thrown anywhere above.
			result = id != -1;
	
		} catch (SQLiteException sqle) {
			Log.e("TIMENEYE_DB", "Error while adding timer: " + sqle);
		}
		return result;
	}

	/**
	 * Returns the entire list of IDs in the timers table
	 * @return the entire list of the IDs
	 */
	public int[] getTimerIds() {
		
		// Stays null when the query throws, so callers must tell null (failure) apart from an
		// empty array (no rows).
		int[] result = null;
		int i = 0;
		
		try {
		
			DatabaseConnection db = new DatabaseConnection(context).open();
			Cursor cursor = db.query("timers", new String[]{"timer_id"}, null, null, null, null, null);
			cursor.moveToFirst();
			
			// The array is sized from the row count before the loop, so i never passes its end; an
			// empty table gives a zero-length array, and the loop never runs because the cursor is
			// already after the last row.
			result = new int[cursor.getCount()];
			
			while (!cursor.isAfterLast()) {
				result[i] = cursor.getInt(0);
				cursor.moveToNext();
				i++;
			}
			
			cursor.close();
			db.close();
		} catch (SQLiteException sqle) {
			Log.e("TIMENEYE_DB", "Error while retrieving timers: " + sqle);
		}
		
		return result;
		
	}

	/**
	 * Builds a Timer2 from the first row whose timer_status is 1 and ignores any further such
	 * rows; null means no row matched or the query failed.
	 */
	public Timer2 getRunningTimer() {
		Timer2 result = null;
		
		try {
	
			DatabaseConnection db = new DatabaseConnection(context).open();
			Cursor cursor = db.query("timers", columns, "timer_status LIKE '" + 1 + "'", null, null, null,
					null);
	
			cursor.moveToFirst();
	
			if (cursor.getCount() != 0) {
				
				// These indices follow the order of the columns array, so adding or reordering
				// entries there shifts every read below.
				int timerId = cursor.getInt(0);
				int taskId = cursor.getInt(1);
				int projectId = cursor.getInt(2);
				String notes = cursor.getString(3);
				int status = cursor.getInt(4);
				long lastCount = cursor.getLong(5);
				long lastUpdate = cursor.getLong(6);
				float amount = cursor.getFloat(7);
				String date = cursor.getString(8);
			
				result = new Timer2(timerId, taskId, projectId, notes, status, 
						lastCount, lastUpdate, amount, date);
				
				cursor.close();
				db.close();
			} else {
				cursor.close();
				db.close();
			}
		} catch (SQLiteException sqle) {
			Log.e("TIMENEYE_DB", "Error while getting timer: " + sqle);
		}
		return result;
	}

	/**
	 * Collects every row with timer_status 0 as Timer2 objects in cursor order; the list is empty
	 * when none match and null when the query fails.
	 */
	public ArrayList getStoppedTimers() {
		ArrayList result = null;
		
		try {
			DatabaseConnection db = new DatabaseConnection(context).open();
			Cursor cursor = db.query("timers", columns, "timer_status LIKE '" + 0 + "'", null, null, null,
					null);
			cursor.moveToFirst();
			
			result = new ArrayList();
			
			while (!cursor.isAfterLast()) {
				
				int timerId = cursor.getInt(0);
				int taskId = cursor.getInt(1);
				int projectId = cursor.getInt(2);
				String notes = cursor.getString(3);
				int status = cursor.getInt(4);
				long lastCount = cursor.getLong(5);
				long lastUpdate = cursor.getLong(6);
				float amount = cursor.getFloat(7);
				String date = cursor.getString(8);
			
				result.add(new Timer2(timerId, taskId, projectId, notes, status, 
						lastCount, lastUpdate, amount, date));
					
				cursor.moveToNext();
			}
			
			cursor.close();
			db.close();
		} catch (SQLiteException sqle) {
			Log.e("TIMENEYE_DB", "Error while getting timer: " + sqle);
			
		}
		return result;
		
	}
	
}
