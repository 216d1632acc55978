/*
 * Binds TripListActivity's three @BindView fields from the inflated view tree by id. Each lookup
 * is required, so binding throws if swipe_target, empty_view or swipe_loadLayout is missing or
 * holds the wrong widget type, rather than leaving a null field.
 */
package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class TripListActivity_ViewBinding  implements Unbinder{
    private TripListActivity target;

    public TripListActivity_ViewBinding(TripListActivity target,View view){
        this.target = target;
        target.mTripsView = Utils.findRequiredViewAsType(view,R.id.swipe_target,"field 'mTripsView'",RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(view,R.id.empty_view,"field 'mEmptyView'");
        target.mSwipeLayout = Utils.findRequiredViewAsType(view,R.id.swipe_loadLayout,"field 'mSwipeLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {

    }
}
