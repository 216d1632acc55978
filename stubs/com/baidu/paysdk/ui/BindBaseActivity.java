/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the card-binding screens. The wallet server is not here: a step that would
 * send the card's details fails, and a failed request is told in a toast.
 */
package com.baidu.paysdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import unnamed.ActivityNavigator;
import unnamed.MktSolutionHandler;
import unnamed.ResultCallback;

public class BindBaseActivity extends PayBaseActivity implements ResultCallback {

    protected static final String NOT_AVAILABLE = "the wallet service is not available here";

    /** The tag of this screen's requests. */
    public static final String I = "BindBaseActivity";

    /** The server's last error content; it may offer a marketing solution. */
    public ErrorContent G;

    public MktSolutionHandler H;

    /** The screen's input fields. */
    public EditText e;

    public EditText s;

    public EditText v;

    protected Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e = new EditText(this);
        s = new EditText(this);
        v = new EditText(this);
        nextButton = new Button(this);
    }

    public Context D() {
        return this;
    }

    /** Leaves the binding. */
    public void b() {
        finish();
    }

    /** Whether every field is filled in. */
    public boolean m() {
        return e.length() > 0 && s.length() > 0 && v.length() > 0;
    }

    /** Sends the card's details on. */
    public void n() {
        onError(0, -1, NOT_AVAILABLE);
    }

    /** The next button is enabled only when m() holds. */
    public void o() {
        nextButton.setEnabled(m());
    }

    @Override
    public void onError(int requestType, int errorCode, String message) {
        ActivityNavigator.dismissDialog(this, -2);
        ActivityNavigator.showToast(this, message);
    }

    @Override
    public void onResponse(int requestType, Object response, String rawContent) {
        ActivityNavigator.dismissDialog(this, -2);
    }

    public static class ErrorContent {

        public Object mkt_solution;
    }
}
