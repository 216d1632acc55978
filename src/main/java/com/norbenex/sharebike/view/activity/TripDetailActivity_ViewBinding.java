/*
 * Binds the nine views that TripDetailActivity fills (avatar, nickname, start time, cost, bike
 * number, duration, distance, calories and map container) by ID into its fields; there are no
 * click handlers. Each lookup fails if its view is missing or of another class, and unbind nulls
 * the fields and throws if called a second time.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.CircleImageView;
import com.norbenex.sharebike.widget.VerticalLabelView;
import butterknife.internal.Utils;


public class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity activity;

  public TripDetailActivity_ViewBinding(TripDetailActivity activity, View source) {
    this.activity = activity;

    activity.mIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mIcon'", CircleImageView.class);
    activity.mNickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mNickName'", TextView.class);
    activity.mStartTime = Utils.findRequiredViewAsType(source, R.id.trip_start_time, "field 'mStartTime'", TextView.class);
    activity.mCost = Utils.findRequiredViewAsType(source, R.id.trip_cost, "field 'mCost'", TextView.class);
    activity.mBikeNo = Utils.findRequiredViewAsType(source, R.id.bike_no, "field 'mBikeNo'", TextView.class);
    activity.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", VerticalLabelView.class);
    activity.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", VerticalLabelView.class);
    activity.mCalorie = Utils.findRequiredViewAsType(source, R.id.calorie, "field 'mCalorie'", VerticalLabelView.class);
    activity.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TripDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind hit the check above.
    this.activity = null;

    activity.mIcon = null;
    activity.mNickName = null;
    activity.mStartTime = null;
    activity.mCost = null;
    activity.mBikeNo = null;
    activity.mDuration = null;
    activity.mDistance = null;
    activity.mCalorie = null;
    activity.mMapContainer = null;
  }
}
