/*
 * Stand-in for the swipetoloadlayout library (com.aspsine.swipetoloadlayout, not on Maven
 * Central): the drag states SwipeToLoadLayout reports to its header (and footer) view.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /** A drag (or a refresh started from code) begins. */
    void onPrepare();

    /** The child moved to offset pixels; headerShowing once offset reached the trigger height. */
    void onMove(int offset, boolean headerShowing, boolean isPullToRefresh);

    /** The finger left past the trigger height; the refresh or load-more follows. */
    void onRelease();

    /** The refresh or load-more ended. */
    void onComplete();

    /** The child is back at its resting place. */
    void onReset();
}
