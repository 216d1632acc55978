/*
 * Wires BottomSelectPhotoDialog's three buttons, found by id in the inflated view, to its click
 * methods. No fields are injected into the dialog. Each button is kept here only so unbind can
 * remove its listener.
 */
package com.norbenex.sharebike.widget;

import android.view.View;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class BottomSelectPhotoDialog_ViewBinding implements Unbinder {
  private BottomSelectPhotoDialog target;

  private View cameraButton;

  private View galleryButton;

  private View cancelButton;

  /**
   * target is final so the anonymous listeners can call into it. Clicks keep reaching the dialog
   * until unbind removes those listeners.
   */
  public BottomSelectPhotoDialog_ViewBinding(final BottomSelectPhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_icon_from_camera_btn, "method 'onClickCamera'");
    cameraButton = view;
    // ButterKnife's debouncing listener ignores any click that arrives before the re-enable it
    // posts after a handled click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_icon_from_gallery_btn, "method 'onClickGallery'");
    galleryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClickCancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // There is no local copy of target here, because no target fields need clearing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference to the dialog that its anonymous class holds.
    cameraButton.setOnClickListener(null);
    cameraButton = null;
    galleryButton.setOnClickListener(null);
    galleryButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
