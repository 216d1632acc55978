package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class CertificationFinishFragment_ViewBinding implements Unbinder {
  private CertificationFinishFragment target;

  private View okButton;

  public CertificationFinishFragment_ViewBinding(final CertificationFinishFragment target,
                                                 View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click; castView types it as a Button for mOkBtn.
    view = ViewFinder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onBtnClick'");
    target.mOkBtn = ViewFinder.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
  }
}
