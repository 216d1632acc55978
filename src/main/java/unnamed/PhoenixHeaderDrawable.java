/*
 * Paints a pull-to-refresh header scene from three bitmaps, sky, sun and buildings, and computes
 * their scale and position from the pull progress on every draw. Sizes come from setHeight, which
 * the constructor posts to the header view, so nothing is drawn until that runs. updateProgress
 * and moveBy feed progress and the vertical offset. start runs a repeating one-second Animation on
 * the header view that only drives sunProgress, and stop clears it and resets both progress
 * values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.widget.load.header.YalantisPhoenixRefreshHeaderView;

public class PhoenixHeaderDrawable extends BaseHeaderDrawable implements Animatable {

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private int sunSize = 100;
    private Bitmap skyBitmap;
    private Bitmap sunBitmap;
    private Bitmap buildingsBitmap;

    private float progress = 0;
    private int offsetY;
    private float sunProgress = 0;
    private boolean running = false;
    private Animation animation;
    private int width;
    private int height;
    private float skyOffset;
    private float sunOffset;
    private float sunX;
    private float sunBaseY;
    private int buildingsOffset;
    private float buildingsOffsetTop;
    private float buildingsOffsetBottom;
    private float buildingsDelta;
    private Matrix matrix;
    private YalantisPhoenixRefreshHeaderView headerView;
    private int headerWidth;
    private int headerHeight;

    public PhoenixHeaderDrawable(Context context, YalantisPhoenixRefreshHeaderView headerView, int headerWidth, int headerHeight) {
        super(context);
        this.headerView = headerView;
        this.headerWidth = headerWidth;
        this.headerHeight = headerHeight;
        matrix = new Matrix();
        initAnimation();
        // This is deferred to the view's message queue; until it runs, width is 0 and draw returns
        // early.
        headerView.post(new Runnable() {
            @Override
            public void run() {
                setHeight(PhoenixHeaderDrawable.this.headerHeight);
            }
        });
    }


    public void setHeight(int height) {
        // The argument is stored as width, and height is 65% of it; 1000 gives height 650,
        // skyOffset 247, buildingsOffset 220 and sunX 300. Passing the current value again skips
        // the bitmap reload.
        if (height > 0 && height != this.width) {
            this.width = height;
            this.height = (int) (width * 0.65f);
            skyOffset = this.height * 0.38f;
            sunOffset = dpToPx(15);
            buildingsOffset = (int) (0.22f * width);
            buildingsOffsetTop = headerWidth - 1.2f * buildingsOffset;
            buildingsOffsetBottom = headerWidth - 1.3f * buildingsOffset;
            buildingsDelta = dpToPx(10);
            sunX = width * 0.3f;
            sunBaseY = headerWidth * 0.1f;
            // The scene starts shifted up by a full headerWidth; moveBy offsets accumulate from
            // there.
            offsetY = -headerWidth;
            loadBitmaps();
        }
    }

    private void loadBitmaps() {
        skyBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.yalantis_phoenix_sky);
        skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);
        buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.yalantis_phoenix_buildings);
        buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width,
                (int) (width * 0.22f), true);
        sunBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.yalantis_phoenix_sun);
        sunBitmap = Bitmap.createScaledBitmap(sunBitmap, sunSize, sunSize, true);
    }

    @Override
    public void updateProgress(float progress, boolean invalidate) {
        // setProgress does not redraw by itself; the redraw comes from setSunProgress or moveBy.
        // The sun follows the pull only when invalidate is set, as every pull move sets it.
        setProgress(progress);
        if (invalidate) {
            setSunProgress(progress);
        }
    }

    @Override
    public void moveBy(int offset) {
        offsetY += offset;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (width <= 0) {
            return;
        }
        int checkPoint = canvas.save();
        // In translated coordinates the clip runs from screen y 0 down to headerWidth plus
        // offsetY; with offsetY -300 only the top headerWidth minus 300 pixels show.
        canvas.translate(0, offsetY);
        canvas.clipRect(0, -offsetY, width, headerWidth);
        drawSky(canvas);
        drawSun(canvas);
        drawBuildings(canvas);
        canvas.restoreToCount(checkPoint);

    }

    private void drawSky(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();
        float refreshProgress = Math.min(1f, Math.abs(progress));
        // canvasOffset pushes the sky down by the part of headerWidth not yet pulled; at progress
        // 1 only the fixed skyOffset lift remains.
        float canvasOffset = (1f - refreshProgress) * headerWidth - skyOffset;
        float startScale = 1.05f;
        float endScale = 1f;
        float scale = startScale;
        float delta;
        float translateY;

        // Past half the pull distance the sky shrinks back towards its natural size.
        float d = refreshProgress - 0.5f;
        float animationProgree = d / 0.5f;
        if (d > 0f) {
            scale -= animationProgree * (startScale - endScale);
        }
        // delta keeps the scaled sky centered horizontally; at refreshProgress 0.75 the scale is
        // 1.025, so delta is -1.25% of width.
        delta = -(width * scale - width) / 2f;
        translateY = canvasOffset - height * (scale - endScale) / 2f + refreshProgress * sunOffset;
        matrix.postScale(scale, scale);
        matrix.postTranslate(delta, translateY);
        canvas.drawBitmap(skyBitmap, matrix, null);
    }

    private void drawBuildings(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();
        float refreshProgress = Math.min(1f, Math.abs(progress));
        float d = refreshProgress - 0.5f;
        float animationProgree = d / 0.5f;
        float delta;
        float translateY;
        float scale;
        float offsetTop;
        float startScale = 1.2f;
        float endScale = 1.3f;
        // Buildings grow from 1.2 to 1.3 over the second half of the pull. translateY rises from 0
        // to buildingsDelta in the first half and falls back to 0 in the second; at 0.25 it is
        // half of buildingsDelta.
        if (d > 0f) {
            scale = startScale + (endScale - startScale) * animationProgree;
            // buildingsOffsetBottom lies 0.1 buildingsOffset above buildingsOffsetTop, so
            // offsetTop moves down by up to 10% of buildingsOffset at full pull.
            offsetTop = buildingsOffsetTop - (buildingsOffsetBottom - buildingsOffsetTop) * animationProgree;
            translateY = (1 - animationProgree) * buildingsDelta;
        } else {
            scale = startScale;
            offsetTop = buildingsOffsetTop;
            translateY = (refreshProgress / 0.5f) * buildingsDelta;
        }
        delta = -(width * scale - width) / 2f;
        float canvasOffset = (1f - refreshProgress) * headerWidth;
        // buildingsOffset equals the bitmap's height, so subtracting half its scaled growth
        // re-centers the buildings vertically.
        float main = translateY + (offsetTop + canvasOffset - buildingsOffset * (scale - 1f) / 2f);

        matrix.postScale(scale, scale);
        matrix.postTranslate(delta, main);
        canvas.drawBitmap(buildingsBitmap, matrix, null);
    }

    private void drawSun(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();
        // Progress past 1 is damped to a tenth, so 2 becomes 1.1; unlike the sky and buildings, it
        // is neither capped nor made positive.
        float refreshProgress = progress > 1 ? (progress + 9) / 10f : progress;
        float offset = sunSize / 2f;
        float scale = 1.2f;
        float sunX = this.sunX;
        float sunY = sunBaseY;
        sunY += (headerWidth / 2) * (1f - refreshProgress);
        // Subtracting offsetY cancels the canvas translation, so the sun's screen height depends
        // on progress, not on moveBy.
        sunY -= offsetY;
        float d = refreshProgress - 0.5f;
        float animationProgree = d / 0.5f;
        float translateX;
        float translateY;
        float px;
        float py;
        if (d > 0f) {
            float start = 1f;
            float end = 0.75f;
            // From refreshProgress 0.5 to 1, scaleChanged shrinks the drawn sun from 1 to 0.75,
            // while scale, used only for the idle spin speed, grows from 1.2 to 1.5.
            float scaleChanged = start - (start - end) * animationProgree;
            scale += animationProgree * (1.5f - scale);

            // Applying preTranslate then preScale scales before translating. The offset term keeps
            // the sun's center at sunX plus offset while it shrinks, and (2 - scaleChanged) lowers
            // it.
            translateX = offset - offset * scaleChanged + sunX;
            translateY = (2f - scaleChanged) * sunY;

            matrix.preTranslate(translateX, translateY);
            matrix.preScale(scaleChanged, scaleChanged);

            px = sunX + offset;
            py = (2f - scaleChanged) * sunY + offset * scaleChanged;
        } else {
            translateX = sunX;
            translateY = sunY;
            matrix.postTranslate(translateX, translateY);
            px = sunX + offset;
            py = sunY + offset;
        }
        // While refreshing the sun spins backwards at constant speed.
        float degrees = (running ? -360 : 360) * sunProgress;
        // When not refreshing, a sunProgress of 1 at full pull turns the sun 1.5 × 360 = 540
        // degrees.
        matrix.postRotate((running ? 1f : scale) * degrees, px, py);
        canvas.drawBitmap(sunBitmap, matrix, null);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSunProgress(float sunProgress) {
        this.sunProgress = sunProgress;
        invalidateSelf();
    }

    public void reset() {
        setProgress(0);
        setSunProgress(0);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    /**
     * The bottom argument is ignored, so the bounds are always height tall, which is 0 before
     * setHeight runs.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, top + height);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return false;
    }


    @Override
    public void start() {
        // reset restarts the animation clock from zero; the transformation leaves the view
        // untouched and only feeds setSunProgress.
        animation.reset();
        running = true;
        headerView.startAnimation(animation);
    }

    @Override
    public void stop() {
        headerView.clearAnimation();
        running = false;
        reset();

    }

    private void initAnimation() {
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                setSunProgress(interpolatedTime);
            }
        };
        // The animation is linear, infinite and restarts every 1000 ms, so sunProgress ramps from
        // 0 to 1 each second, one full sun turn per second while running.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(linearInterpolator);
        animation.setDuration(1000);
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

}
