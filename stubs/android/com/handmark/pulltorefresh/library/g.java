package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library (not served under these names): the view that the
 * refresh listener receives.
 */
public interface g {
}
