/*
 * Holds a project's numeric id and name, with an optional task list, and can be serialized as a
 * whole.
 */
package net.ixroto.timeneye.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model class for projects
 */
public class Project implements Serializable {
	private int id;
	private String name;
	private ArrayList tasks;
	
	public Project(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}
	
	/**
	 * The list is stored as given, and serializing the project succeeds only if its elements are
	 * serializable too.
	 */
	public Project(int id, String name, ArrayList tasks) {
		super();
		this.id = id;
		this.name = name;
		this.tasks = tasks;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}		
	
	@Override
	public String toString() {
		return "{id: " + id + ", name: " + name + "}";
	}
}
