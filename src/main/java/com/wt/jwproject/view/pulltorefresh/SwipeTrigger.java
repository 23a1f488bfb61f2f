package com.wt.jwproject.view.pulltorefresh;

/**
 * Implemented by a header or footer that shows SwipeToLoadLayout's state.
 */
public interface SwipeTrigger {
    /** The user is dragging; pastTrigger is true once releasing would start the action. */
    void onMove(boolean pastTrigger);

    /** Refreshing or loading more has started. */
    void onRunning();

    /** Back to idle. */
    void onReset();
}
