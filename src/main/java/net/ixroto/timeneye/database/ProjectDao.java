/*
 * Reads and writes the projects table of the app database. Each method opens a fresh
 * DatabaseConnection, runs one query or a delete followed by an insert, and closes the connection
 * before returning. A SQLiteException is caught and logged, so callers get null or false instead
 * of an exception.
 */
package net.ixroto.timeneye.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;

import net.ixroto.timeneye.model.Project;

public class ProjectDao {
	private Context context;
	// Columns to retrieve from database
	private String[] columns = { "project_id", "project_name" };
	
	public ProjectDao(Context context) {
		this.context = context;
	}
		
	/**
	 * Returns the name stored for the given project id, or null when no row matches or the query
	 * fails. LIKE with an argument that holds no wildcard characters matches the id as a whole, so
	 * "1" finds "1" but not "12".
	 */
	public String getProjectName(String id) {
		String projectName = null;

		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();

			String where = "project_id LIKE ?";
			Cursor cursor = database.query("PROJECTS", columns, where, new String[] { id }, null, null, null);
			if (cursor.moveToFirst()) {
				// Column 1 is project_name in the columns array.
				projectName = cursor.getString(1);
			}
			
			cursor.close();
			database.close();
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while getting project name: " + e);
		}

		return projectName;
	}
	
	/**
	 * Removes any row with the same id before inserting, so calling it again replaces the name
	 * instead of failing on the primary key. Returns true only when the insert yields a row id.
	 * "projects" and "PROJECTS" name the same table, because SQLite table names ignore case.
	 */
	public boolean addProject(String id, String name) {
		boolean added = false;
		
		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();
			database.delete("projects", "project_id = ?", new String[] { id });
			
			ContentValues values = new ContentValues();
			values.put("project_id", id);
			values.put("project_name", name);
			
			long answer = database.insert("PROJECTS", null, values);
			
			database.close();
			
			if (answer != -1) {
				added = true;
			}
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while adding project: " + e);
		}
		
		return added;
	}
	
	/**
	 * Retrieves the ids of all projects saved in database
	 */
	public String[] getProjectNames() {
		String[] projectNames = null;
		
		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();
			Cursor cursor = database.rawQuery("SELECT * FROM projects", null);
			cursor.moveToFirst();
			
			// The array is sized from the cursor's row count before the loop, so an empty table
			// yields an empty array.
			projectNames = new String[cursor.getCount()];
			int i = 0;
			
			while (!cursor.isAfterLast()) {
				// Column 0 of SELECT * is the first column the table defines, project_id.
				String projectName = cursor.getString(0);
				projectNames[i] = projectName;
				cursor.moveToNext();
				i++;
			}
			
			cursor.close();
			database.close();
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while retrieving projects: " + e);
			projectNames = null;
		}
		
		return projectNames;
	}
	
	/**
	 * Search project names saved in the database, looking for matches
	 * all projects will be retrieved by default
	 */
	public ArrayList searchProjects(String targetProject) {
		ArrayList projects = new ArrayList();
		
		try {
			DatabaseConnection database = new DatabaseConnection(context);
			database.open();
			String where = "project_name LIKE ?";
			// Spaces in the search text become wildcards, so "big red" turns into "%big%red%" and
			// matches "big shiny red". An empty string gives "%%", which matches every project.
			String pattern = "%" + targetProject.replace(" ", "%") + "%";
			Cursor cursor = database.query("projects", columns, where, new String[] { pattern }, null, null, null);
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				// project_id is stored as TEXT and read here as an int, so SQLite converts the
				// stored text to a number.
				int project_id = cursor.getInt(0);
				String project_name = cursor.getString(1);
				
				projects.add(new Project(project_id, project_name));
				
				cursor.moveToNext();
			}
			
			cursor.close();
			database.close();
		} catch (SQLiteException e) {
			Log.e("TIMENEYE_DB", "Error while searching projects: " + e);
			// On error the partly filled list is dropped and null is returned.
			projects = null;
		}
		
		return projects;
	}
}
