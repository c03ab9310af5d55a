package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library (not served under these names): a ListView whose
 * first row is the pull indicator. Pulling the list down at its top shows the indicator and calls
 * the refresh listener; j() hides it again once refreshing is over.
 */
public class PullToRefreshListView extends FrameLayout implements g, View.OnTouchListener {

	private final ListView listView;
	private final TextView indicator;
	private o refreshListener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		indicator = new TextView(context);
		indicator.setText("Refreshing\u2026");
		indicator.setGravity(Gravity.CENTER);
		indicator.setPadding(0, 24, 0, 24);
		indicator.setVisibility(View.GONE);
		FrameLayout header = new FrameLayout(context);
		header.addView(indicator);
		listView.addHeaderView(header, null, false);
		listView.setOnTouchListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	public void setOnRefreshListener(o listener) {
		refreshListener = listener;
	}

	/** Refreshing is over: the indicator is hidden. */
	public void j() {
		refreshing = false;
		indicator.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && atTop()
				&& event.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
			refreshing = true;
			indicator.setVisibility(View.VISIBLE);
			if (refreshListener != null) {
				refreshListener.a(this);
			}
		}
		return false;
	}

	private boolean atTop() {
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}
}
