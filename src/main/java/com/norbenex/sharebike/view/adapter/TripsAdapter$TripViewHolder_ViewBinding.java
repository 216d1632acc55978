/*
 * Resolves the start time and cost text views, the three VerticalLabelView cells for bike number,
 * duration and distance, and the cost label string of a trip row. unbind later clears the five
 * view fields. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.norbenex.sharebike.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.VerticalLabelView;
import butterknife.internal.Utils;


public class TripsAdapter$TripViewHolder_ViewBinding implements Unbinder {
  private TripsAdapter.TripViewHolder target;

  public TripsAdapter$TripViewHolder_ViewBinding(TripsAdapter.TripViewHolder target, View source) {
    this.target = target;

    target.tripStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tripStartTime'", TextView.class);
    target.tripCost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'tripCost'", TextView.class);
    // These three lookups cast to VerticalLabelView, so the layout must use that class at these
    // ids.
    target.bikeNoLabel = Utils.findRequiredViewAsType(source, R.id.bike_no, "field 'bikeNoLabel'", VerticalLabelView.class);
    target.tripDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'tripDuration'", VerticalLabelView.class);
    target.tripDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'tripDistance'", VerticalLabelView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The cost label is read once from resources. unbind does not clear it.
    target.costStr = res.getString(R.string.trip_cost_label);
  }

  @Override
  public void unbind() {
    TripsAdapter.TripViewHolder target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripStartTime = null;
    target.tripCost = null;
    target.bikeNoLabel = null;
    target.tripDuration = null;
    target.tripDistance = null;
  }
}
