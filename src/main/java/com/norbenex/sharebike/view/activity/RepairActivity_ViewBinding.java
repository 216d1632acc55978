/*
 * Connects RepairActivity's five annotated views to the layout. It routes ok_btn, camera_btn and
 * delete_btn to repairClick, cameraClick and deleteRepairImg. Each lookup throws with the quoted
 * description if the id is missing or has the wrong type, so the layout must provide every id.
 * Clicks pass through DebouncingOnClickListener, which ignores taps that arrive before the
 * previous click's reset is posted. unbind reverses all of this once and throws if called again.
 */
package com.norbenex.sharebike.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  /**
   * These button references are held only so unbind can detach their listeners; the activity has
   * no fields for the buttons.
   */
  private View okBtn;
  private View cameraBtn;
  private View deleteBtn;

  public RepairActivity_ViewBinding(RepairActivity target, View source) {
    this.target = target;

    target.mRepairList = Utils.findRequiredViewAsType(source, R.id.repair_list, "field 'mRepairList'", RecyclerView.class);
    target.mLockIdText = Utils.findRequiredViewAsType(source, R.id.lock_id_text, "field 'mLockIdText'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'mRemark'", EditText.class);
    target.mRepairImgLayout = Utils.findRequiredViewAsType(source, R.id.repair_img_layout, "field 'mRepairImgLayout'", RelativeLayout.class);
    target.mRepairImg = Utils.findRequiredViewAsType(source, R.id.repair_img, "field 'mRepairImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'repairClick'");
    okBtn = view;
    // Debouncing keeps a fast double tap on ok_btn from calling repairClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.repairClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn, "method 'cameraClick'");
    cameraBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'deleteRepairImg'");
    deleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteRepairImg();
      }
    });
  }

  @Override
  public void unbind() {
    RepairActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Binding already cleared.");
    }
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mRepairList = null;
    target.mLockIdText = null;
    target.mRemark = null;
    target.mRepairImgLayout = null;
    target.mRepairImg = null;

    // Each listener captured the activity, so removing them releases the activity from the views.
    okBtn.setOnClickListener(null);
    okBtn = null;
    cameraBtn.setOnClickListener(null);
    cameraBtn = null;
    deleteBtn.setOnClickListener(null);
    deleteBtn = null;
  }
}
