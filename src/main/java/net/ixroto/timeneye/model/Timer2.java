/*
 * Holds a timer's task and project ids, notes, status, last count, last update time, amount and
 * date, matching the columns of the timers table. PausedTimerAdapter reads lastCount as
 * milliseconds to show hours, minutes and seconds, and TimerComparator orders timers by
 * lastUpdate.
 */
package net.ixroto.timeneye.model;

import java.io.Serializable;

/**
 * Stores the status of a timer
 */
public class Timer2 implements Serializable {	
	private int id;
	/**
	 * A taskId of -1 is shown by PausedTimerAdapter as a timer without a task.
	 */
	private int taskId;
	private int projectId;
	private String notes;
	private int status;
	/**
	 * Elapsed time in milliseconds, as PausedTimerAdapter divides it by 3,600,000 for hours.
	 */
	private long lastCount;
	private long lastUpdate;
	private float amount;
	private String date;
	
	public Timer2(int id, int taskId, int projectId, String notes,
			int status, long lastCount, long lastUpdate, float amount, String date) {
		super();
		this.id = id;
		this.taskId = taskId;
		this.projectId = projectId;
		this.notes = notes;
		this.status = status;
		this.lastCount = lastCount;
		this.lastUpdate = lastUpdate;
		this.amount = amount;
		this.date = date;
	}	
	
	/**
	 * Leaves id at 0; the other fields are set as in the first constructor.
	 */
	public Timer2(int taskId, int projectId, String notes,
			int status, long lastCount, long lastUpdate, float amount, String date) {
		super();
		this.taskId = taskId;
		this.projectId = projectId;
		this.notes = notes;
		this.status = status;
		this.lastCount = lastCount;
		this.lastUpdate = lastUpdate;
		this.amount = amount;
		this.date = date;
	}
		
	public int getTaskId() {
		return this.taskId;
	}
	
	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
	
	public void setLastCount(long lastCount) {
		this.lastCount = lastCount;
	}

	public int getProjectId() {
		return this.projectId;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
	
	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getNotes() {
		return this.notes;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStatus() {
		return this.status;
	}
	
	public long getLastCount() {
		return this.lastCount;
	}
	
	public long getLastUpdate() {
		return this.lastUpdate;
	}
	
	public float getAmount() {
		return this.amount;
	}
	
	public String getDate() {
		return this.date;
	}
	
	@Override
	public String toString() {
		// The id is left out of this string, so two timers that differ only in id print the same.
		return "task_id: " + this.taskId + 
		", project_id: " + this.projectId + 
		", timer_notes: " + this.notes + 
		", timer_status: " + this.status +
		", last_count: " + this.lastCount + 
		", last_update: " + this.lastUpdate + 
		", amount: " + this.amount + 
		", timer_date: " + this.date;
	}
}
