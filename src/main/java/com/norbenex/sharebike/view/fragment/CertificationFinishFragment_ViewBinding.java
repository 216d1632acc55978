/*
 * Binds the single ok_btn view to both mOkBtn and the onBtnClick handler. The constructor throws
 * if the view is missing or is not a Button. unbind() clears the field and the listener exactly
 * once.
 */
package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class CertificationFinishFragment_ViewBinding implements Unbinder {
  private CertificationFinishFragment target;

  private View okButton;

  public CertificationFinishFragment_ViewBinding(final CertificationFinishFragment target,
                                                 View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onBtnClick'");
    target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okButton = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a fast
    // double tap calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkBtn = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
