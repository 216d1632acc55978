/*
 * Stand-in for the swipetoloadlayout library (com.aspsine.swipetoloadlayout, not on Maven
 * Central): a header view's hook for the moment a refresh starts.
 */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
