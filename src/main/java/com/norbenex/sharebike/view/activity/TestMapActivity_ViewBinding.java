/*
 * Binds TestMapActivity's map view from bmapView into its mapView field, failing if that view is
 * missing. It clears the field on unbind, which throws if run twice.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.norbenex.sharebike.R;
import butterknife.internal.Utils;


public class TestMapActivity_ViewBinding implements Unbinder {
  private TestMapActivity activity;

  public TestMapActivity_ViewBinding(TestMapActivity activity, View source) {
    this.activity = activity;

    activity.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    TestMapActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mapView = null;
  }
}
