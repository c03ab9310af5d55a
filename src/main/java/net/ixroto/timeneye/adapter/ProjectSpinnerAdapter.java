/*
 * Spinner adapter over a list of Project objects, with project ids serving as item ids. A project
 * with id -1 is shown as empty text with a hint instead of its name, both in the closed view and
 * in the drop-down. The closed view uses accent-coloured text sized from a dimension resource,
 * while drop-down rows use black text at the layout's size. Every item must be a Project, since
 * each access casts it.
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
import net.ixroto.timeneye.model.Project;

public class ProjectSpinnerAdapter extends BaseAdapter implements SpinnerAdapter { 

	private Activity activity;
	private ArrayList items;	

	public ProjectSpinnerAdapter(Activity activity, ArrayList items)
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
		// Item ids are the project ids, so the placeholder project reports -1.
		return ((Project) items.get(position)).getId();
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
		// The font is loaded from assets on every call, for every row shown.
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "OpenSans.ttf");
		spinnerRow.setTypeface(font);
		spinnerRow.setTextColor(Color.parseColor("#e18968"));		
		// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
		// a second time.
		spinnerRow.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.spinner_text_size));

		// Text is set in both branches, so a recycled row never keeps an earlier project's name.
		if(((Project) items.get(position)).getId() == -1)
		{
			spinnerRow.setText("");
			spinnerRow.setHint(activity.getResources().getString(R.string.project_spinner_hint));	
		} else 
		{
			spinnerRow.setText(((Project) items.get(position)).getName()); 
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
		// The name is set first. It is then overwritten with empty text for the -1 placeholder, so
		// the hint shows instead.
		spinnerRow.setText(((Project) items.get(position)).getName());

		if(((Project) items.get(position)).getId() == -1)
		{
			spinnerRow.setText("");
			spinnerRow.setHint(activity.getResources().getString(R.string.project_spinner_hint));	
		}

		return convertView;

	}

}
