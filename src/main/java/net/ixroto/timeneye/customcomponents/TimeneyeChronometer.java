/*
 * A compound view built from the cc_timeneye_chronometer layout. Every constructor stores the
 * context, inflates the layout into this LinearLayout and then calls initViews, so the six text
 * view fields are filled when construction ends.
 */
package net.ixroto.timeneye.customcomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixroto.timeneye.R;

public class TimeneyeChronometer extends LinearLayout{
	
	/**
	 * Set first in every constructor, before the layout is inflated.
	 */
	private Context context;
	
	private TextView projectName;
	private TextView taskName;
	private TextView hours;
	private TextView minutes;
	private TextView seconds;
	private TextView expense;
	
	public TimeneyeChronometer(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cc_timeneye_chronometer, this);
		initViews();
	}

	public TimeneyeChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cc_timeneye_chronometer, this);
		initViews();
	}

	@SuppressLint("NewApi")
	public TimeneyeChronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cc_timeneye_chronometer, this);
		initViews();
	}
	
	/**
	 * Runs after the inflate call, since findViewById searches only this view's children; an id
	 * missing from the inflated layout leaves its field null.
	 */
	private void initViews(){
		
		projectName = (TextView) this.findViewById(R.id.ccProjectName);
		taskName = (TextView) this.findViewById(R.id.ccTaskName);
		hours = (TextView) this.findViewById(R.id.ccHours);
		minutes = (TextView) this.findViewById(R.id.ccMinutes);
		seconds = (TextView) this.findViewById(R.id.ccSeconds);
		expense = (TextView) this.findViewById(R.id.ccExp);
		
	}

}
