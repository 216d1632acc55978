/*
 * Stand-in for the swipetoloadlayout library (com.aspsine.swipetoloadlayout, not on Maven
 * Central): the listener SwipeToLoadLayout calls when a refresh starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
