package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbenex.sharebike.R;

import unnamed.ViewFinder;

public class TripListActivity_ViewBinding  implements Unbinder{
    private TripListActivity target;

    public TripListActivity_ViewBinding(TripListActivity target,View view){
        this.target = target;
        target.mTripsView = ViewFinder.findRequiredViewAsType(view,R.id.swipe_target,"field 'mTripsView'",RecyclerView.class);
        target.mEmptyView = ViewFinder.findRequiredView(view,R.id.empty_view,"field 'mEmptyView'");
        target.mSwipeLayout = ViewFinder.findRequiredViewAsType(view,R.id.swipe_loadLayout,"field 'mSwipeLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {

    }
}
