/*
 * Fills BillListActivity's swipe layout, list and empty view from the layout, failing with an
 * error naming the field if any id is missing. unbind nulls those three fields and throws if
 * called a second time, since the first call clears the stored target. No tap handlers are bound
 * here, so there are no listeners to detach.
 */
package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_loadLayout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
    target.mBillsView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mBillsView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mBillsView = null;
    target.mEmptyView = null;
  }
}
