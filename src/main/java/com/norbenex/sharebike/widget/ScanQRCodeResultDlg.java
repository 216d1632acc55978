/*
 * Shows a dialog without a title bar whose single re-scan button closes the dialog and then passes
 * the click on to a listener the caller may set before showing it. Dismissal drops that listener,
 * so a caller reusing the same dialog must set it again.
 */
package com.norbenex.sharebike.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.sharebike.R;

import unnamed.AppLogger;

public class ScanQRCodeResultDlg extends DialogFragment {

    @BindView(R.id.re_scanner_btn)
    Button mReScannerBtn;

    /**
     * Optional callback; while it is null a click only closes the dialog.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog gets its content, which is why
        // it happens here ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_scan_qrcode_result, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.re_scanner_btn)
    void resScannerClick(View view) {
        // reScan操作
        dismissAllowingStateLoss();
        // The listener gets the clicked button as its view argument.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        AppLogger.logDebugMessage("ScanQRCodeResultDlg", "onDismiss");
        // Clearing the reference stops the dialog from holding the caller's listener after it has
        // closed.
        clickListener = null;
        super.onDismiss(dialog);
    }
}
