/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SMS-code screen of password pay.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PwdPaySmsActivity extends PayBaseActivity {

    private View inputLayout;

    private Button sendSmsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputLayout = new View(this);
        sendSmsButton = new Button(this);
    }

    public static View getInputLayout(PwdPaySmsActivity activity) {
        return activity.inputLayout;
    }

    public static Button getSendSmsButton(PwdPaySmsActivity activity) {
        return activity.sendSmsButton;
    }
}
