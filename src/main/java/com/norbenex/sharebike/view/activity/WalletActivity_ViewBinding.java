/*
 * Binds WalletActivity's four view fields and three click handlers by id. cash_view and
 * refund_balance_text are both fields and click targets, so each is found once, cast to its widget
 * type and given a listener. recharge_btn is a click target only. All lookups are required and
 * throw on a missing id or a wrong type, and the clickable views are kept in this binding's
 * fields.
 */
package com.norbenex.sharebike.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.HorizontalLabelView;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;
    private View cashView;
    private View refundBalanceView;
    private View rechargeButton;

    public WalletActivity_ViewBinding(final WalletActivity target, View view){
        this.target = target;
        target.mBalanceView = Utils.findRequiredViewAsType(view,R.id.total_balance_text,"field 'mBalanceView'",TextView.class);

        // Looked up as a plain View, so one instance can be cast for mCashView and also receive
        // the click listener.
        View view1 = Utils.findRequiredView(view,R.id.cash_view,"field 'mCashView' and method 'onCashClick'");
        target.mCashView = Utils.castView(view1,R.id.cash_view,"field 'mCashView'",HorizontalLabelView.class);
        this.cashView = view1;
        // Debounced: a second tap before the listener re-enables is dropped, so a quick double tap
        // runs onCashClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCashClick();
            }
        });

        view1 = Utils.findRequiredView(view,R.id.refund_balance_text,"field 'mRefundBalanceTip' and method 'onBalanceClick'");
        target.mRefundBalanceTip = Utils.castView(view1,R.id.refund_balance_text,"field 'mRefundBalanceTip'",TextView.class);
        this.refundBalanceView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBalanceClick();
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(view,R.id.title_view,"field 'mTitleView'", TitleSecondaryView.class);

        // recharge_btn has no field in the activity; only its click is bound, and it forwards to
        // onRechargeClick.
        view1 = Utils.findRequiredView(view,R.id.recharge_btn,"method 'onRechargeClick'");
        this.rechargeButton = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRechargeClick();
            }
        });

    }

    @Override
    public void unbind() {

    }

}
