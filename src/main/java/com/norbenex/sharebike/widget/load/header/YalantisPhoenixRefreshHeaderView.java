/*
 * Drives a scene drawable from the swipe layout's pull-to-refresh callbacks. Each move shifts the
 * drawable by the change in offset and sets its percent from the offset over the header height,
 * release or refresh starts its animation, and reset stops it. lastOffset carries the previous
 * offset from one onMove call to the next. The drawable is created only after inflation because it
 * needs this view and the screen width.
 */
package com.norbenex.sharebike.widget.load.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.norbenex.sharebike.R;

import unnamed.BaseHeaderDrawable;
import unnamed.PhoenixHeaderDrawable;
import unnamed.ScreenUtils;

public class YalantisPhoenixRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private ImageView refreshImage;
    private BaseHeaderDrawable phoenixDrawable;
    private int lastOffset = 0;
    /**
     * Field initializers run after the FrameLayout constructor has finished, so getResources is
     * already usable here.
     */
    private int headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_yalantis);

    public YalantisPhoenixRefreshHeaderView(final Context context) {
        this(context, null);
    }

    public YalantisPhoenixRefreshHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YalantisPhoenixRefreshHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshImage = (ImageView) findViewById(R.id.ivRefresh);
        phoenixDrawable = new PhoenixHeaderDrawable(getContext(), this, headerHeight,
                ScreenUtils.getScreenWidth(getContext()));
        refreshImage.setBackgroundDrawable(phoenixDrawable);
    }

    @Override
    public void onRefresh() {
        // onRelease may already have started the drawable, so it is started only when it is not
        // running.
        if (!phoenixDrawable.isRunning()) {
            phoenixDrawable.start();
        }
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(final int offset, final boolean headerShowing, final boolean isPullToRefresh) {
        // Shifts by the change, not the absolute offset: with lastOffset 40 and offset 55 the
        // drawable moves by 15 pixels, and a shrinking offset gives a negative step.
        int userScrollStep = offset - lastOffset;
        phoenixDrawable.offsetTopAndBottom(userScrollStep);
        phoenixDrawable.setPercent(((float) offset / headerHeight), true);
        lastOffset = offset;
    }

    @Override
    public void onRelease() {
        if (!phoenixDrawable.isRunning()) {
            phoenixDrawable.start();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {
        phoenixDrawable.stop();
    }
}
