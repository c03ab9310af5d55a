package net.ixroto.timeneye.adapter;

import android.widget.TextView;

/**
 * ViewHolder class for paused timer rows
 */
class PausedTimerViewHolder {
	/**
	 * Found once when the row is inflated, then reused while the row is recycled.
	 */
	public TextView projectName;
	public TextView taskName;
	public TextView taskTime;
	public TextView taskAmount;
}
