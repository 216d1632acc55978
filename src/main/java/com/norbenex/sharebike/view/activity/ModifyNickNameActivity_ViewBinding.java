/*
 * Connects ModifyNickNameActivity's annotated fields to views in the inflated layout and routes
 * clear_btn clicks to clearBtnClick. The constructor looks up each required id under source and
 * writes the view into the activity. unbind undoes this and may be called only once.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View clearBtnView;

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleSecondaryView.class);
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_edit, "field 'mNickNameView'", EditText.class);
    View view;
    // clear_btn is both the mClearBtn field and a click source, so it is looked up once and cast
    // afterwards. The description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'mClearBtn' and method 'clearBtnClick'");
    target.mClearBtn = Utils.castView(view, R.id.clear_btn, "field 'mClearBtn'", ImageView.class);
    // Kept so that unbind can detach the listener that refers to the activity.
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and fails here.
      throw new IllegalStateException("Binding already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mNickNameView = null;
    target.mClearBtn = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
