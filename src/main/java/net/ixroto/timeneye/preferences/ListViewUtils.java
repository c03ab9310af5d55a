/*
 * Sets a ListView's layout height to the sum of all its adapter rows, its dividers and its
 * vertical padding.
 */
package net.ixroto.timeneye.preferences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	
	public static void setListViewHeight(ListView listView) {
	    
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter != null){

		    int listHeight = 0;
		    for (int i=0; i<listAdapter.getCount(); i++) {
		        View listItem = listAdapter.getView(i, null, listView);
		        // measure(0,0) passes UNSPECIFIED for both sizes, so each row reports its natural
		        // height; three 50 px rows, 2 px dividers and 8 px top and bottom padding give 150
		        // + 16 + 4 = 170.
		        listItem.measure(0,0);
		        listHeight += listItem.getMeasuredHeight();
		    }
	
		    ViewGroup.LayoutParams params = listView.getLayoutParams();
		    params.height = listHeight + listView.getPaddingBottom() + listView.getPaddingTop() + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		    listView.setLayoutParams(params);
	    }
	}
	
}
