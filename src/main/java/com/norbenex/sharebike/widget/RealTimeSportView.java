/*
 * A panel showing a bike number, a cost and three label-value items. The item labels are fixed
 * from string resources at construction. After that, callers push new readings through setValues
 * and setBikeNo.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

/**
 * 骑行实时信息
 *
 */
public class RealTimeSportView extends LinearLayout {
    
    @BindView(R.id.bike_no)
    TextView mBikeNoView;
    
    @BindView(R.id.cost)
    TextView mCostView;
    
    @BindView(R.id.sport_item1)
    VerticalLabelView itemView1;
    
    @BindView(R.id.sport_item2)
    VerticalLabelView itemView2;
    
    @BindView(R.id.sport_item3)
    VerticalLabelView itemView3;

    public RealTimeSportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RealTimeSportView(Context context) {
        super(context);
        initView(context);
    }

    public RealTimeSportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_real_time_sport, this);
        ButterKnife.bind(view);
        // Labels are set only after bind, because the item fields are null before it.
        setLabels();
    }
    
    private void setLabels() {
        itemView1.setLabel(R.string.sport_time);
        itemView2.setLabel(R.string.sport_distance);
        itemView3.setLabel(R.string.sport_calorie);
    }
    
    /**
     * The argument order matches the label order from setLabels: time goes to item 1, distance to
     * item 2 and calorie to item 3, while cost goes to its own text view.
     */
    public void setValues(String time, String distance, String calorie, String cost) {
        itemView1.setValue(time);
        itemView2.setValue(distance);
        itemView3.setValue(calorie);
        mCostView.setText(cost);
    }
    
    /**
     * Replaces only the shown bike number; the other values stay as they were.
     */
    public void setBikeNo(String bikeNo) {
        mBikeNoView.setText(bikeNo);
    }

}
