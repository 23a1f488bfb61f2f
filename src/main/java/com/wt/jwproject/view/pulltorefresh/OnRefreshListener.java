package com.wt.jwproject.view.pulltorefresh;

/**
 * Called by SwipeToLoadLayout when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
