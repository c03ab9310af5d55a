/*
 * Reads and writes the tasks table, whose rows are keyed by a task id together with a project id.
 * As in ProjectDao, each method opens its own DatabaseConnection, runs its statements and closes
 * it. A SQLiteException is logged and turned into a null or false result.
 */
package net.ixroto.timeneye.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class TaskDao {
	private Context context;
	// Columns to retrieve from database
	private String[] columns = { "task_id", "project_id", "task_name" };
	
	public TaskDao(Context context) {
		this.context = context;
	}
		
	/**
	 * Look for a specific task in the database, and return its name
	 */
	public String getTaskName(String taskId, String projectId) {
		// Both ids must match, since the same task id may appear under several projects. Returns
		// null when nothing matches or the query fails.
		String taskName = null;

		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();

			String where = "task_id LIKE ? AND project_id LIKE ?";
			String[] resultColumns = new String[]{"task_name"};
			
			Cursor cursor = database.query("TASKS", resultColumns, where, new String[] { taskId, projectId }, null, null, null);
			if (cursor.moveToFirst()) {
				taskName = cursor.getString(0);
			}
			
			cursor.close();
			database.close();
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while getting task name: " + e);
		}

		return taskName;
	}
	
	/**
	 * Adds a specific task, replacing any previous one with the same ids
	 */
	public boolean addTask(String projectId, String taskId, String taskName) {
		// The argument order here puts the project id first, unlike getTaskName. Deleting on both
		// ids before the insert replaces an existing task instead of breaking the composite key.
		// Returns true only when the insert returns a row id.
		boolean added = false;
		
		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();
			database.delete("tasks", "task_id = ? AND project_id = ?", new String[] { taskId, projectId });
			
			ContentValues values = new ContentValues();
			values.put("task_id", taskId);
			values.put("project_id", projectId);
			values.put("task_name", taskName);
			
			long answer = database.insert("TASKS", null, values);
			
			database.close();
			
			if (answer != -1) {
				added = true;
			}
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while adding task: " + e);
		}
		
		return added;
	}
	
	/**
	 * Retrieves all tasks saved in database for a project
	 */
	public String[] getTaskNames(String projectId) {
		String[] taskNames = null;
		
		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();
			
			String where = "project_id LIKE ?";
			Cursor cursor = database.query("TASKS", columns, where, new String[] { projectId }, null, null, null);
			cursor.moveToFirst();
			
			// The array is sized from the cursor's row count, so an empty result yields an empty
			// array.
			taskNames = new String[cursor.getCount()];
			int i = 0;
			
			while (!cursor.isAfterLast()) {
				// Column 0 of the columns array is task_id, so each element holds a task id.
				String taskName = cursor.getString(0);
				taskNames[i] = taskName;
				cursor.moveToNext();
				i++;
			}
			
			cursor.close();
			database.close();
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while retrieving tasks: " + e);
			taskNames = null;
		}
		
		return taskNames;
	}
}
