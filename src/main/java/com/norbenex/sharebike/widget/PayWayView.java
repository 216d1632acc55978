/*
 * A two-option payment picker. A click on either row, or on its checkbox, checks that box and
 * unchecks the other. getPayWay then reports the choice as 0, 1 or 2. initView inflates into this
 * view and binds the four fields and the click handler.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.sharebike.R;

public class PayWayView extends LinearLayout {
    
    @BindView(R.id.alipay_view)
    LinearLayout mAlipayView;
    
    @BindView(R.id.checkbox_ali)
    CheckBox mAlipayCheckBox;
    
    @BindView(R.id.wechatpay_view)
    LinearLayout mWechatpayView;
    
    @BindView(R.id.checkbox_wechat)
    CheckBox mWechatpayCheckBox;

    public PayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayWayView(Context context) {
        super(context);
        initView(context);
    }

    public PayWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_way, this);
        ButterKnife.bind(view);
    }
    
    /**
     * A CheckBox toggles itself before its click listener runs. Tapping an already checked box
     * therefore unchecks it, and this handler checks it again, so a box cannot be cleared by
     * tapping it.
     */
    @OnClick({R.id.checkbox_ali, R.id.alipay_view, R.id.checkbox_wechat, R.id.wechatpay_view})
    void onPayWayClick (View v) {
        if (v.getId() == R.id.checkbox_ali || v.getId() == R.id.alipay_view) {
            mAlipayCheckBox.setChecked(true);
            mWechatpayCheckBox.setChecked(false);
        } else if (v.getId() == R.id.checkbox_wechat || v.getId() == R.id.wechatpay_view) {
            mAlipayCheckBox.setChecked(false);
            mWechatpayCheckBox.setChecked(true);
        }
    }
    
    /**
     * 获取支付方式
     * @return 0--没选择，1--支付宝，2--微信
     */
    public int getPayWay() {
        // Alipay is tested first, so it wins if both boxes are ever checked. With neither box
        // checked, the result is 0.
        if (mAlipayCheckBox.isChecked())
            return 1;
        if (mWechatpayCheckBox.isChecked())
            return 2;
        return 0;
    }

}
