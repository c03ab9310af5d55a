/*
 * Plain data holder for one time entry, with mutable fields and a no-argument constructor for
 * filling it through setters. Being Serializable, it can be passed between components as a single
 * object.
 */
package net.ixroto.timeneye.model;

import java.io.Serializable;

/**
 * A time entry of a task, with its project, user, amount and notes
 */
public class TimeEntry implements Serializable {
	private int id;
	private int projectId;
	private String projectName;
	private int userId;
	private String userName;
	private int taskId;
	private String taskName;
	private int minutes;
	private float amount;
	private String notes;
	/**
	 * The date is kept as a string, and its format is not checked anywhere in this class.
	 */
	private String date;
	/**
	 * billed has neither a getter nor a setter; it is set only by the full constructor and shown
	 * only in toString.
	 */
	private int billed;
	private int dailyMinutes;
	
	/**
	 * Leaves every number at 0 and every string null until the setters fill them.
	 */
	public TimeEntry() {
		
	}
	
	/**
	 * Leaves userId and billed at 0 and userName null, for entries built without user data.
	 */
	public TimeEntry(int id, String date, int projectId, String projectName, int taskId, String taskName, int minutes, float amount, String notes, int dailyMinutes) {
		super();
		this.id = id;
		this.date = date;
		this.projectId = projectId;
		this.projectName = projectName;
		this.taskId = taskId;
		this.taskName = taskName;
		this.minutes = minutes;
		this.amount = amount;
		this.notes = notes;
		this.dailyMinutes = dailyMinutes;
	}
	
	/**
	 * Sets every field, including the user fields and billed that the shorter constructor skips.
	 */
	public TimeEntry(int id, String date, int projectId, String projectName, int userId, String userName, int taskId, String taskName, int minutes, float amount, String notes, int billed, int dailyMinutes) {
		super();
		this.id = id;
		this.date = date;
		this.projectId = projectId;
		this.projectName = projectName;
		this.userId = userId;
		this.userName = userName;
		this.taskId = taskId;
		this.taskName = taskName;
		this.minutes = minutes;
		this.amount = amount;
		this.notes = notes;
		this.billed = billed;
		this.dailyMinutes = dailyMinutes;
	}

	public int getId() {
		return id;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
	
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public int getProjectId() {
		return projectId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProjectName() {
		return projectName;
	}
	
	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
	
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getUserId() {
		return userId;
	}
	
	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}
	
	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getUserName() {
		return userName;
	}
	
	public void setDailyMinutes(int dailyMinutes) {
		this.dailyMinutes = dailyMinutes;
	}
	
	public int getTaskId() {
		return taskId;
	}
	
	public String getTaskName() {
		return taskName;
	}
	
	public int getMinutes() {
		return minutes;
	}
	
	public float getAmount() {
		return amount;
	}
	
	public String getNotes() {
		return notes;
	}
	
	public int getDailyMinutes() {
		return dailyMinutes;
	}
	
	@Override
	public String toString() {
		// Prints all thirteen fields, including billed, which no other method exposes.
		return "{entry id: " + id + ", entry date: " + date + ", project id: " + projectId + ", project name: " + projectName + ", user id: " + userId + ", user name: " + userName + ", task id: " + taskId + ", task name: " + taskName + ", minutes: " + minutes + ", amount: " + amount + ", notes: " + notes + ", billed: " + billed + ", daily minutes: " + dailyMinutes + "}";
	}
}
