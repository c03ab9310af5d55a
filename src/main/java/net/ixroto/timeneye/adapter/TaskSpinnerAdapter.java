/*
 * Spinner adapter over a list of Task objects, drawn in the regular font loaded from assets. Both
 * views show the task name. A task with id -1 also gets the no-task hint, which is visible only
 * while its displayed text is empty. The closed view sizes text from a dimension resource in
 * pixels, while drop-down rows are black at the layout's size.
 */
package net.ixroto.timeneye.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.model.Task;

public class TaskSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	private Activity activity;
	private ArrayList items;	

	public TaskSpinnerAdapter(Activity activity, ArrayList items)
	{
	
		this.activity = activity;
		this.items = items;

	}


	public int getCount() 
	{
		int count = items.size();
		return count;
	}

	public Object getItem(int position) 
	{
		return items.get(position);
	}

	public long getItemId(int position) 
	{
		// The item id comes from the task's getItemId, not from getId, which the -1 checks below
		// use.
		return ((Task) items.get(position)).getItemId();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.spinner_row, null);
		}

		//row object
		TextView spinnerRow = (TextView) convertView.findViewById(R.id.spinnerRow);
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "OpenSans.ttf");
		spinnerRow.setTypeface(font);		
		spinnerRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.spinner_text_size));

		
		spinnerRow.setText(((Task) items.get(position)).getName());
		
		// Unlike the project adapter, the name is not cleared for the -1 task. The hint therefore
		// appears only if that task's name is itself empty.
		if(((Task) items.get(position)).getId() == -1)
		{
			spinnerRow.setHint(activity.getString(R.string.no_task_selected));
		}
		
		return convertView;

	}

	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		
		if (convertView == null)
		{
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.spinner_row, null);
		}

		//row object
		TextView spinnerRow = (TextView) convertView.findViewById(R.id.spinnerRow);
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "OpenSans.ttf");
		spinnerRow.setTypeface(font);
		spinnerRow.setTextColor(Color.parseColor("#000000"));	
		// The drop-down repeats the closed view's name-then-hint logic, but without the
		// dimension-based size.
		spinnerRow.setText(((Task) items.get(position)).getName());
		if(((Task) items.get(position)).getId() == -1)
		{
			spinnerRow.setHint(activity.getString(R.string.no_task_selected));
		}

		return convertView;

	}

}
