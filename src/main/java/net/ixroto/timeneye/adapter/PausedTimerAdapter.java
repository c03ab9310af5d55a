/*
 * Builds list rows for paused timers. Each row shows a project name and a task name looked up from
 * the database, the timer's last count as hours, minutes and seconds, and an amount with the
 * currency symbol from the app preferences. The list passed in is shared with the ArrayAdapter
 * base class and must hold Timer2 objects. getView looks up both names for every row through
 * ProjectDao and TaskDao, and each lookup opens and closes its own database connection.
 */
package net.ixroto.timeneye.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.database.ProjectDao;
import net.ixroto.timeneye.database.TaskDao;
import net.ixroto.timeneye.database.TimerDao;
import net.ixroto.timeneye.model.Timer2;
import net.ixroto.timeneye.preferences.AppUtils;

public class PausedTimerAdapter extends ArrayAdapter {
	private ArrayList timers;
	private Activity activity;

	public PausedTimerAdapter(Context context, ArrayList timers) {
		super(context, R.layout.timer_list_row_paused, timers);
		// The cast means the context given must be an Activity; any other context throws
		// ClassCastException here.
		activity = (Activity) context;
		this.timers = timers;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewToUse = null;

		// A new row is inflated only when no recycled view is offered. Its text views are found
		// once and kept in a holder stored as the view's tag, so a recycled row is rebound without
		// further lookups.
		if (convertView == null) {		
			LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			viewToUse = mInflater.inflate(R.layout.timer_list_row_paused, null);

			PausedTimerViewHolder holder = new PausedTimerViewHolder();
			holder.projectName = (TextView) viewToUse.findViewById(R.id.pausedProjectName);
			holder.taskName = (TextView) viewToUse.findViewById(R.id.pausedTaskName);
			holder.taskTime = (TextView) viewToUse.findViewById(R.id.pausedTaskTime);
			holder.taskAmount = (TextView) viewToUse.findViewById(R.id.pausedTaskAmount);
			viewToUse.setTag(holder);
		} else {
			viewToUse = convertView;
		}
		
		PausedTimerViewHolder holder = (PausedTimerViewHolder) viewToUse.getTag();
		
		TimerDao timerDao = new TimerDao(activity);
		ProjectDao projectDao = new ProjectDao(activity);
		TaskDao taskDao = new TaskDao(activity);
		
		Timer2 timer = (Timer2) timers.get(position);
		
		String taskName = "";
		// A task id of -1 marks a timer with no task, which leaves the task name blank instead of
		// querying.
		if (timer.getTaskId() != -1) {
			taskName = taskDao.getTaskName(Integer.toString(timer.getTaskId()), Integer.toString(timer.getProjectId()));
		}
		String projectName = projectDao.getProjectName(Integer.toString(timer.getProjectId()));
		
		// The count is split in milliseconds. For 3,725,000 the hours are 3,725,000 / 3,600,000 =
		// 1, the minutes are (3,725,000 - 3,600,000) / 60,000 = 2 and the seconds are 5,000 / 1000
		// = 5.
		long lastTime = timer.getLastCount();
		int hours = (int) Math.floor(lastTime / (1000 * 60 * 60));
		int minutes = (int) Math.floor((lastTime - (1000 * 60 * 60 * hours)) / (1000 * 60));
		int seconds = (int) lastTime - (1000 * 60 * 60 * hours) - (1000 * 60 * minutes);
		seconds = (int) Math.floor((lastTime - (1000 * 60 * 60 * hours) - (1000 * 60 * minutes)) / 1000);
		String viewH = Integer.toString(hours);
		String viewM = Integer.toString(minutes);
		String viewS = Integer.toString(seconds);
		// Minutes and seconds are padded to two digits but hours are not, so the example above
		// reads 1:02:05, with a hair space on each side of each colon.
		if (minutes < 10) {
			viewM = "0" + Integer.toString(minutes);
		}
		if (seconds < 10) {
			viewS = "0" + Integer.toString(seconds);
		}
		String timeString =  viewH + "\u200A:\u200A" + viewM + "\u200A:\u200A" + viewS;
					
		// Both typefaces are loaded from the app's assets on every call.
		Typeface boldFont = Typeface.createFromAsset(activity.getAssets(), "OpenSans.ttf");
		Typeface lightFont = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf");
		
		holder.projectName.setTypeface(boldFont);
		holder.taskName.setTypeface(lightFont);
		holder.taskTime.setTypeface(boldFont);
		holder.taskAmount.setTypeface(lightFont);
		
		holder.projectName.setText(projectName);
		holder.taskName.setText(taskName);
		holder.taskTime.setText(timeString);
		
		SharedPreferences settings = AppUtils.getPreferences(activity);
		// Falls back to the word "gold" when no currency symbol has been saved.
		String currencySymbol = settings.getString("currencySymbol", "gold");
		
		// Amounts of zero or less show nothing. Others get two decimals, so 12.5 becomes "12.50",
		// written with the decimal mark of the default locale.
		if (timer.getAmount() > 0) {
			holder.taskAmount.setText(activity.getString(R.string.exp) + "\u200A" + String.format("%.2f", timer.getAmount()) + " " + currencySymbol);
		} else {
			holder.taskAmount.setText("");
		}
		
		return viewToUse;
	}	
}
