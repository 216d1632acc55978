/*
 * Stand-in for the swipetoloadlayout library (com.aspsine.swipetoloadlayout, not on Maven
 * Central): the listener SwipeToLoadLayout calls when a load-more starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
