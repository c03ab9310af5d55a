package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library (not served under these names): the refresh
 * listener, called when the list is pulled down at its top.
 */
public interface o {

	void a(g refreshView);
}
