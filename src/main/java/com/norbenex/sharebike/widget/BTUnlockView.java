/*
 * Shows the progress of a Bluetooth unlock as a tip text beside a progress spinner. The two
 * shorter constructors chain to the three-argument one. That constructor inflates the layout into
 * this view and binds both fields. Callers then call one of the four show methods, and each sets
 * the spinner's visibility and the tip from a string resource.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class BTUnlockView extends LinearLayout {
    
    @BindView(R.id.tip_text)
    TextView mTipText;
    
    @BindView(R.id.progress)
    ProgressBar mProgress;
    
    public BTUnlockView(Context context) {
        this(context, null);
    }
    
    public BTUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public BTUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views as children and returns this, so
        // the bind below fills this object's own fields.
        View view = inflater.inflate(R.layout.view_bt_unlock, this);
        ButterKnife.bind(view);
    }
    
    /**
     * Only the unlocking state shows the spinner. The other three hide it with GONE, which also
     * releases the space it took.
     */
    public void showUnlocking() {
        mProgress.setVisibility(View.VISIBLE);
        mTipText.setText(getContext().getString(R.string.bluetooth_unlocking));
    }
    
    public void showOpenBluetoothTip() {
        mProgress.setVisibility(View.GONE);
        mTipText.setText(getContext().getString(R.string.unlock_open_bluetooth_tip));
    }
    
    public void showUnlockFailed() {
        mProgress.setVisibility(View.GONE);
        mTipText.setText(getContext().getString(R.string.bluetooth_unlock_failed_tip));
    }

    public void showUnlockSuccess() {
        mProgress.setVisibility(View.GONE);
        mTipText.setText(getContext().getString(R.string.bluetooth_unlock_success_tip));
    }

}
