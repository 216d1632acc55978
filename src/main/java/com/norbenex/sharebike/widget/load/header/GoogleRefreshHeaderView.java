/*
 * Uses an arc spinner drawable as the swipe layout's refresh header. Dragging sets the spinner's
 * progress from the pull offset, refresh starts its animation and completion stops it. The
 * drawable is built and colored in the constructor and then set as the background of the image
 * view found after inflation, so that view must be in the inflated layout.
 */
package com.norbenex.sharebike.widget.load.header;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norbenex.sharebike.R;

import unnamed.ArcSpinnerDrawable;
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

public class GoogleRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private ImageView refreshImage;
    private ArcSpinnerDrawable ringDrawable;
    private int triggerOffset;

    public GoogleRefreshHeaderView(final Context context) {
        this(context, null);
    }

    public GoogleRefreshHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleRefreshHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringDrawable = new ArcSpinnerDrawable(context);
        final Resources resources = getResources();
        ringDrawable.setColors(
                resources.getColor(R.color.google_blue),
                resources.getColor(R.color.google_red),
                resources.getColor(R.color.google_yellow),
                resources.getColor(R.color.google_green));
        // The pixel offset at which progress reaches 1; onMove divides by it.
        triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_trigger_offset_google);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshImage = (ImageView) findViewById(R.id.ivRefresh);
        refreshImage.setBackgroundDrawable(ringDrawable);
    }

    @Override
    public void onRefresh() {
        ringDrawable.start();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(final int offset, final boolean headerShowing, final boolean isPullToRefresh) {
        if (!headerShowing) {
            // Progress is the pull offset over triggerOffset, so offset 60 with triggerOffset 120
            // gives 0.5; it only changes while headerShowing is false.
            ringDrawable.setProgress((float) offset / triggerOffset);
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Stops the spinner when loading completes; this view sets no progress in onReset, so the
        // next onMove supplies the next value.
        ringDrawable.stop();
    }

    @Override
    public void onReset() {

    }
}
