package net.ixroto.timeneye.adapter;

import android.widget.TextView;

/**
 * ViewHolder class for task choice rows
 */
class TaskChoiceViewHolder {
	/**
	 * Found once when the row is inflated, then reused on recycled rows.
	 */
	public TextView taskName;
}
