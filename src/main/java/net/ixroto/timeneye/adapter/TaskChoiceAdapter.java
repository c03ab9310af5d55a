/*
 * Fills each row of a task choice list with one task's name. The row layout is inflated only when
 * no recycled view is offered, and its text view is kept in a holder stored in the view's tag. The
 * list given must hold Task objects, because getView casts each item.
 */
package net.ixroto.timeneye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.model.Task;

public class TaskChoiceAdapter extends ArrayAdapter {
	private Context context;
	private ArrayList tasks;

	public TaskChoiceAdapter(Context context, ArrayList tasks) {
		super(context, R.layout.task_choice_row, tasks);
		this.context = context;
		this.tasks = tasks;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewToUse = null;

		if (convertView == null) {		
			LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewToUse = mInflater.inflate(R.layout.task_choice_row, null);

			TaskChoiceViewHolder holder = new TaskChoiceViewHolder();
			holder.taskName = (TextView) viewToUse.findViewById(R.id.myTaskName);
			viewToUse.setTag(holder);
		} else {
			// A recycled view already carries the holder set when it was inflated, so only the
			// text is replaced.
			viewToUse = convertView;
		}
		Task task = (Task) tasks.get(position);
		TaskChoiceViewHolder holder = (TaskChoiceViewHolder) viewToUse.getTag();
		
		String taskName = task.getName();
				
		holder.taskName.setText(taskName);
						
		return viewToUse;
	}	
}
