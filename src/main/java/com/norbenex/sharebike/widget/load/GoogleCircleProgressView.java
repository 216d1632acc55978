package com.norbenex.sharebike.widget.load;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Material circular spinner for the refresh header: an ImageView showing the support library's
 * CircularProgressDrawable, whose arc follows the pull until start() spins it.
 */
public class GoogleCircleProgressView extends ImageView {
    private final CircularProgressDrawable progressDrawable;

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        setImageDrawable(progressDrawable);
    }

    /**
     * The arc cycles through these colours while spinning.
     */
    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        progressDrawable.setColorSchemeColors(colors);
    }

    /**
     * Start and end of the arc as fractions of the circle, e.g. 0 and 0.75 draw three quarters.
     */
    public void setStartEndTrim(float startAngle, float endAngle) {
        progressDrawable.setStartEndTrim(startAngle, endAngle);
    }

    /**
     * Turns the arc; 1 is one full turn.
     */
    public void setProgressRotation(float rotation) {
        progressDrawable.setProgressRotation(rotation);
    }

    public void start() {
        progressDrawable.start();
    }

    public void stop() {
        progressDrawable.stop();
    }
}
