/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SMS-code screen of card binding. Asking for a code fails: the wallet server is not
 * here.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.paysdk.datamodel.BindFastRequest;

import unnamed.PayDataStore;

public class BindSmsActivity extends BindBaseActivity {

    private Button sendCodeButton;

    private EditText codeInput;

    private BindFastRequest bindRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCodeButton = new Button(this);
        codeInput = new EditText(this);
    }

    public static Button getSendCodeButton(BindSmsActivity activity) {
        return activity.sendCodeButton;
    }

    public static EditText getCodeInput(BindSmsActivity activity) {
        return activity.codeInput;
    }

    public static EditText c(BindSmsActivity activity) {
        return activity.codeInput;
    }

    /** Asks for a new SMS code. */
    public static void b(BindSmsActivity activity) {
        activity.onError(0, -1, NOT_AVAILABLE);
    }

    /** The binding request in progress, or a new one if none is stored. */
    public static BindFastRequest getBindInfo(BindSmsActivity activity) {
        if (activity.bindRequest == null) {
            Object stored = PayDataStore.getInstance().get("key_bind_card_request");
            activity.bindRequest = stored instanceof BindFastRequest
                    ? (BindFastRequest) stored : new BindFastRequest();
        }
        return activity.bindRequest;
    }

    /** A code can be asked for again. */
    public void resetForRetry() {
        sendCodeButton.setEnabled(true);
    }
}
