/*
 * Renders project rows whose name and select icon get per-row listeners that broadcast the row's
 * project. Rows are inflated once and their views cached through a ProjectRowHolder tag. Every
 * getView call rebinds the listeners, so a recycled row always points at its current project. The
 * adapter holds the context and vibrator that those listeners read when they fire.
 */
package net.ixroto.timeneye.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.R;
import net.ixroto.timeneye.model.Project;

public class ProjectAdapter extends ArrayAdapter { 

	private ArrayList projects;
	Vibrator vibrator;

	Context context;

	public ProjectAdapter(Context context, ArrayList projects) {

		super(context, R.layout.add_timer_project_row, projects);

		this.context = context;
		this.projects = projects;		

	}

	@SuppressLint("NewApi")
	public View getView(int position, View convert, ViewGroup parent) {

		View row = convert;
		ProjectRowHolder holder = null;

		if(row == null)
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = (View) inflater.inflate(R.layout.add_timer_project_row, null);
			holder = new ProjectRowHolder();
			holder.container = (LinearLayout) (row.findViewById(R.id.addTimerProjectContainer));
			holder.nameView = (TextView) (row.findViewById(R.id.addProjectName));
			holder.selectView = (ImageView) (row.findViewById(R.id.selectAddProject));

			row.setTag(holder);
		}
		int rowWidth = parent.getWidth();
		// The holder is read from the tag for both new and recycled rows, since a new row had it
		// set just above.
		holder = (ProjectRowHolder) row.getTag();
		// The vibrator is fetched on every call. The listeners read this field when clicked, so it
		// must be set before any row can be tapped.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// The name view is stretched to at least the parent's current width.
		holder.nameView.setMinimumWidth(rowWidth);

		// Each of the three listeners below captures this project object, not the position.
		final Project projectTemp = (Project) projects.get(position);

		//select/deselect image clicks
		holder.selectView.setOnClickListener(new ProjectDeselectListener(this, projectTemp)); 


		// Set values in the TextViews
		String projectName = projectTemp.getName();
		holder.nameView.setText(projectName);

		//project selection click
		holder.nameView.setOnClickListener(new ProjectSelectListener(this, projectTemp));
		
		//project long click
		holder.nameView.setOnLongClickListener(new ProjectLongClickListener(this, projectTemp));


		return row;
	}
}
