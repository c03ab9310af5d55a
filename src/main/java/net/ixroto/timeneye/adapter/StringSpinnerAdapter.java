/*
 * Spinner adapter over a list of strings, drawn in the light font loaded from assets. The closed
 * view uses text size 25 with the layout's colour, while drop-down rows use black text at the
 * layout's size. Items must be CharSequence values, since each one is cast before display.
 */
package net.ixroto.timeneye.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixroto.timeneye.R;

public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter { 

	private Activity activity;
	private ArrayList items;	

	public StringSpinnerAdapter(Activity activity, ArrayList items)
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
		// Every item reports id 0, so item ids cannot tell entries apart.
		return 0;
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
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf");
		spinnerRow.setTypeface(font);		
		// With one argument, setTextSize takes scaled pixels (sp), so this size follows the user's
		// font scale.
		spinnerRow.setTextSize(25);
		
		// An item that is not a CharSequence throws ClassCastException here.
		spinnerRow.setText((CharSequence) items.get(position) );
		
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
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf");
		spinnerRow.setTypeface(font);
		spinnerRow.setTextColor(Color.parseColor("#000000"));	
		spinnerRow.setText( (CharSequence) items.get(position) );

		return convertView;

	}

}
