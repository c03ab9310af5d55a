package net.ixroto.timeneye.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one entry row, including its optional day header, cached in the row tag.
 */
class EntryRowHolder
{
	public TextView dateView;
	public TextView projectView;
	public TextView taskView;
	public TextView timeView;
	public TextView expensesView;
	public LinearLayout separator;
	public TextView separatorDateView;
	public TextView separatorMinutesView;
}
