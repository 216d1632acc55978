/*
 * A step indicator with four icon-label children, three of which setupNav drives. For a step from
 * 1 to 3, setupNav gives earlier children state 2, the current child state 1 and later children
 * state 0, in the order cash, real name, finish. For example, step 2 gives 2, 1, 0. initView
 * inflates and binds before calling setupNav, because setupNav writes to the bound fields.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

/**
 * 认证导航
 *
 */
public class CertificationNavlView extends LinearLayout {
    
    @BindView(R.id.nav_cash)
    VerticalIconLabelView mNavCash;
    
    @BindView(R.id.nav_telephone)
    VerticalIconLabelView mNavTelephone;
    
    @BindView(R.id.nav_real_name)
    VerticalIconLabelView mNavRealName;
    
    @BindView(R.id.nav_finish)
    VerticalIconLabelView mNavFinish;
    
    /**
     * Current step, 1 to 3, or 0 before the first setupNav. setupNav repaints only when the
     * requested step differs from this.
     */
    private int navStep = 0;

    public CertificationNavlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CertificationNavlView(Context context) {
        this(context, null);
    }

    public CertificationNavlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_certification, this);
        ButterKnife.bind(view);
        // navStep starts at 0, so this call matches it and changes nothing. The children keep
        // their layout state until a step from 1 to 3 is set.
        setupNav(navStep);
    }
    
    public void setupNav(int step) {
        // Any other value that differs from navStep is stored but leaves the children untouched.
        // For example, setupNav(5) followed by setupNav(2) repaints only on the second call, and
        // setupNav(2) called twice repaints once.
        if (step != navStep) {
            navStep = step;
            switch (step) {
                case 1:
                    mNavCash.setState(1);
                    mNavRealName.setState(0);
                    mNavFinish.setState(0);
                    break;
                case 2:
                    mNavCash.setState(2);
                    mNavRealName.setState(1);
                    mNavFinish.setState(0);
                    break;
                case 3:
                    mNavCash.setState(2);
                    mNavRealName.setState(2);
                    mNavFinish.setState(1);
                    break;
                default:
                    break;
            }
        }
    }

}
