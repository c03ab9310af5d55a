/*
 * Creates the app's main database, timeneye.db, at version 1, and holds a reference to the
 * DatabaseConnection that owns it. onCreate builds the projects, tasks and timers tables the first
 * time the database is opened.
 */
package net.ixroto.timeneye.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TimeneyeOpenHelper extends SQLiteOpenHelper {
	final DatabaseConnection database;

	public TimeneyeOpenHelper(DatabaseConnection database, Context ctx) {
		super(ctx, "timeneye.db", null, 1);
		this.database = database;
	}

	/**
	 * Project and task ids are TEXT in the projects and tasks tables, while timers store them as
	 * INTEGER. Tasks use the pair (task_id, project_id) as key, and timer_id is assigned by
	 * AUTOINCREMENT.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// region Projects table
		db.execSQL("CREATE TABLE projects "
				 + "(project_id TEXT PRIMARY KEY, "
				 + "project_name TEXT);");
		// endregion
		
		// region Tasks table
		db.execSQL("CREATE TABLE tasks "
				 + "(task_id TEXT, "
				 + "project_id TEXT, "
				 + "task_name TEXT, "
				 + "PRIMARY KEY (task_id, project_id));");
		// endregion

		// region Timers table
		db.execSQL("CREATE TABLE timers "
				 + "(timer_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				 + "task_id INTEGER, "
				 + "project_id INTEGER, "
				 + "timer_notes TEXT, "
				 + "timer_status INTEGER, "
				 + "last_count INTEGER, "
				 + "last_update INTEGER, "
				 + "amount REAL, "
				 + "timer_date TEXT);");
		// endregion						
	}

	/**
	 * Called only when the version passed to the superclass rises above the one on disk; at
	 * version 1 the tables are never changed after creation.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// no-op
	}
}
