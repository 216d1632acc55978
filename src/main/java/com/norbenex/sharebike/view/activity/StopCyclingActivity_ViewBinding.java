/*
 * Binds StopCyclingActivity's views by ID into its fields and attaches the wallet and detail click
 * handlers, and unbind reverses this. The constructor needs the activity's layout already in
 * place, since each required lookup fails when its view is missing.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.HorizontalLabelView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class StopCyclingActivity_ViewBinding implements Unbinder {
  private StopCyclingActivity activity;

  private View walletView;

  private View detailView;

  public StopCyclingActivity_ViewBinding(final StopCyclingActivity activity, View source) {
    this.activity = activity;
    activity.mRidingLabel = Utils.findRequiredViewAsType(source, R.id.riding_label, "field 'mRidingLabel'", HorizontalLabelView.class);
    // wallet_label is both a field and a click target, so it is looked up once and cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.wallet_label, "field 'mWalletLabel' and method 'onWalletClick'");
    activity.mWalletLabel = Utils.castView(view, R.id.wallet_label, "field 'mWalletLabel'", HorizontalLabelView.class);
    walletView = view;
    // DebouncingOnClickListener drops a click that arrives before the next frame after an earlier
    // one, so a quick double tap triggers one handler call.
    walletView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onWalletClick();
      }
    });
    activity.mCost = Utils.findRequiredViewAsType(source, R.id.riding_cost, "field 'mCost'", TextView.class);
    activity.mPointsView = Utils.findRequiredViewAsType(source, R.id.points_view, "field 'mPointsView'", RelativeLayout.class);
    activity.mPointText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'mPointText'", TextView.class);
    // detail_label has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.detail_label, "method 'onTripDetailClick'");
    detailView = view;
    detailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onTripDetailClick();
      }
    });
  }

  @Override
  public void unbind() {
    StopCyclingActivity activity = this.activity;
    // A second unbind throws because the bindings are already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRidingLabel = null;
    activity.mWalletLabel = null;
    activity.mCost = null;
    activity.mPointsView = null;
    activity.mPointText = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    walletView.setOnClickListener(null);
    walletView = null;

    detailView.setOnClickListener(null);
    detailView = null;
  }
}
