/*
 * Shows a multicolored circular progress view as the swipe layout's refresh header. While the
 * header is dragged the view fades in and turns, during refresh it spins, on completion it shrinks
 * away, and on reset it is restored to full size. The view is looked up after inflation, so every
 * callback assumes the inflated layout holds it.
 */
package com.norbenex.sharebike.widget.load.header;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.load.GoogleCircleProgressView;

public class GoogleCircleHookRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger,
        SwipeTrigger {
    private GoogleCircleProgressView progressView;
    private int headerHeight;
    private int finalOffset;

    public GoogleCircleHookRefreshHeaderView(final Context context) {
        this(context, null);
    }

    public GoogleCircleHookRefreshHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleHookRefreshHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sizes are read once, in pixels; onMove divides by them, so a zero dimension would
        // give infinite or NaN ratios.
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_google);
        finalOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_final_offset_google);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = (GoogleCircleProgressView) findViewById(R.id.googleProgress);
        progressView.setColorSchemeResources(R.color.google_blue, R.color.google_red,
                R.color.google_yellow, R.color.google_green);

        // Trims the arc to the first three quarters of the circle; onPrepare sets the same trim
        // again before each pull.
        progressView.setStartEndTrim(0, 0.75f);
    }

    @Override
    public void onRefresh() {
        progressView.start();
    }

    @Override
    public void onPrepare() {
        progressView.setStartEndTrim(0, 0.75f);
    }

    @Override
    public void onMove(final int offset, final boolean headerShowing, final boolean isPullToRefresh) {
        // Alpha follows how far the header is pulled: with headerHeight 100 and offset 50 the view
        // is drawn at alpha 0.5.
        final float scrollPercentage = (float) offset / headerHeight;
        ViewCompat.setAlpha(progressView, scrollPercentage);
        // Rotation follows the offset only while headerShowing is false; an offset equal to
        // finalOffset gives a rotation value of 1.
        if (!headerShowing) {
            progressView.setProgressRotation((float) offset / finalOffset);
        }
    }

    @Override
    public void onRelease() {

    }

    @TargetApi(12)
    @Override
    public void onComplete() {
        // Shrinks the view to zero over 300 ms; onReset sets alpha and both scales back to 1 so
        // the next pull starts at full size.
        progressView.animate().scaleX(0).scaleY(0).setDuration(300);
    }

    @Override
    public void onReset() {
        progressView.stop();
        ViewCompat.setAlpha(progressView, 1f);
        ViewCompat.setScaleX(progressView, 1f);
        ViewCompat.setScaleY(progressView, 1f);
    }

}
