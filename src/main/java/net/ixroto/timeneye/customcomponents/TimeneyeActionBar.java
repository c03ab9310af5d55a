/*
 * A custom action bar built from the cc_timeneye_actionbar layout, which every constructor
 * inflates into this LinearLayout. findViews stores the home image, title text and two button
 * images, and the getters and setTitle return or change those stored views. Only the one-argument
 * constructor calls findViews itself.
 */
package net.ixroto.timeneye.customcomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ixroto.timeneye.R;

public class TimeneyeActionBar extends LinearLayout {

	private ImageView homeTitle;
	private TextView title;
	private ImageView leftButton;
	private ImageView rightButton;
	
	public TimeneyeActionBar(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cc_timeneye_actionbar, this);
		this.findViews();
	}
	
	/**
	 * When built from XML this way, the four view fields stay null until findViews is called, so
	 * the getters return null and setTitle throws until then.
	 */
	public TimeneyeActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cc_timeneye_actionbar, this);
	}

	@SuppressLint("NewApi")
	public TimeneyeActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.cc_timeneye_actionbar, this);
	}
	
	/**
	 * Must run after inflation, which every constructor does first, because findViewById searches
	 * only this view's children.
	 */
	public void findViews() {
		
		homeTitle = (ImageView) this.findViewById(R.id.homeTitle);
		title = (TextView) this.findViewById(R.id.actionbarTitle);
		leftButton = (ImageView) this.findViewById(R.id.leftButton);
		rightButton = (ImageView) this.findViewById(R.id.rightButton);
		
	}

	public ImageView getHomeTitle() {
		return homeTitle;
	}

	public ImageView getLeftButton() {
		return leftButton;
	}

	public ImageView getRightButton() {
		return rightButton;
	}

	public TextView getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title.setText(title);
	}

}
