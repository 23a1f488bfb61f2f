package com.wt.jwproject.view.pulltorefresh;

/**
 * Called by SwipeToLoadLayout when loading more starts.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
