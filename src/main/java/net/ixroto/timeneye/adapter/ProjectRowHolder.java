/*
 * Caches a project row's child views so they are found once per inflated row.
 */
package net.ixroto.timeneye.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 class ProjectRowHolder
{
	public TextView nameView;
	public ImageView selectView;
	public LinearLayout container;
}
