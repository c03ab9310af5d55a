/*
 * Serializable value object for one task: its id, its name and the id of the project it belongs
 * to, read only through getters.
 */
package net.ixroto.timeneye.model;

import java.io.Serializable;

/**
 * Model class for the tasks of a project
 */
public class Task implements Serializable {
	private int id;
	private String name;
	/**
	 * Id of the owning project, used to tie the task to that project.
	 */
	private int projectId;
	
	public Task(int id, String name, int projectId) {
		super();
		this.id = id;
		this.name = name;
		this.projectId = projectId;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * The adapter item id is the task id.
	 */
	public long getItemId() {
		// The int id widens to long with its value unchanged.
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public int getProjectId() {
		return projectId;
	}
}
