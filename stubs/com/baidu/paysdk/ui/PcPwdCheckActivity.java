/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the PC pay-password check screen.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.wallet.core.BaseActivity;

public class PcPwdCheckActivity extends PwdBaseActivity {

    private EditText pwdInput;

    private View clearIcon;

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pwdInput = new EditText(this);
        clearIcon = new View(this);
        confirmButton = new Button(this);
    }

    public static EditText getPwdInput(PcPwdCheckActivity activity) {
        return activity.pwdInput;
    }

    public static View getClearIcon(PcPwdCheckActivity activity) {
        return activity.clearIcon;
    }

    public static Button getConfirmButton(PcPwdCheckActivity activity) {
        return activity.confirmButton;
    }

    // No check state is kept by this screen: both leave it as it is.
    public static void resetState(BaseActivity activity) {
    }

    public static void finishPwdCheck(BaseActivity activity) {
    }
}
