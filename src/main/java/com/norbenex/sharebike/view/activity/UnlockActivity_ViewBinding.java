/*
 * Binds UnlockActivity's six view fields by id and attaches the click handler for the Bluetooth
 * unlock view. Every lookup is required, so a missing id or a wrong widget type throws at binding
 * time. The Bluetooth view is found once and serves both as a field and as the click target, and
 * its reference is kept in btUnlockViewRef.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.BTUnlockView;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import com.norbenex.sharebike.widget.UnlockPWDView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class UnlockActivity_ViewBinding implements Unbinder {
    private UnlockActivity target;
    private View btUnlockViewRef;

    public UnlockActivity_ViewBinding(final UnlockActivity target, View view){
        this.target = target;
        target.mPwdView = Utils.findRequiredViewAsType(view,R.id.pwd_view,"field 'mPwdView'", UnlockPWDView.class);
        target.mBillingCountdown = Utils.findRequiredViewAsType(view,R.id.billing_countdown_text,"field 'mBillingCountdown'", TextView.class);
        target.mRepairTip = Utils.findRequiredViewAsType(view,R.id.repair_text,"field 'mRepairTip'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(view,R.id.title_view,"field 'mTitleView'", TitleSecondaryView.class);

        // Found as a plain View first, so one instance serves the field (after castView) and the
        // click handler. The description names both uses and appears in the error if the id is
        // absent.
        View view2 = Utils.findRequiredView(view,R.id.bt_unlock_view,"field 'mBtUnlockView' and method 'onBluetoothViewClick'");
        target.mBtUnlockView = Utils.castView(view2,R.id.bt_unlock_view,"field 'mBtUnlockView'", BTUnlockView.class);
        this.btUnlockViewRef = view2;
        // The debouncing listener drops a click that arrives before its posted re-enable runs, so
        // a quick double tap calls onBluetoothViewClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBluetoothViewClick();
            }
        });
        target.mBTUnlockText = Utils.findRequiredViewAsType(view,R.id.unlock_manual_tip,"field 'mBTUnlockText'", TextView.class);

    }

    @Override
    public void unbind() {

    }

}
