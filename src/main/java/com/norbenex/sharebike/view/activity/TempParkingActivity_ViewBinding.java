/*
 * Binds TempParkingActivity's count-time text and stop button into its fields and wires the stop
 * and re-unlock buttons to stopCycling and reUnlock. unbind clears all of this and throws if it
 * was already cleared.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class TempParkingActivity_ViewBinding implements Unbinder {
  private TempParkingActivity activity;

  private View stopButtonView;

  private View reUnlockView;

  public TempParkingActivity_ViewBinding(final TempParkingActivity activity, View source) {
    this.activity = activity;
    activity.mCountTimeText = Utils.findRequiredViewAsType(source, R.id.count_time_text, "field 'mCountTimeText'", TextView.class);
    // stop_btn is both a field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.stop_btn, "field 'mStopBtn' and method 'stopCycling'");
    activity.mStopBtn = Utils.castView(view, R.id.stop_btn, "field 'mStopBtn'", Button.class);
    stopButtonView = view;
    // The debouncing listener drops a second tap that lands before the next frame, so one press
    // locks once.
    stopButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.stopCycling();
      }
    });
    // re_unlock_btn has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.re_unlock_btn, "method 'reUnlock'");
    reUnlockView = view;
    reUnlockView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.reUnlock();
      }
    });
  }

  @Override
  public void unbind() {
    TempParkingActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mCountTimeText = null;
    activity.mStopBtn = null;

    // Clearing the listeners drops the anonymous classes that keep the activity reachable.
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;

    reUnlockView.setOnClickListener(null);
    reUnlockView = null;
  }
}
