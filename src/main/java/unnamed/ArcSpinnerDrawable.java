/*
 * Draws a rotating arc spinner. While the user pulls, updateProgress maps progress to the arc's
 * sweep, rotation and opacity in the first color. After start, animateTask reposts itself every 16
 * ms until stop clears the running flag and removes it. draw reads the shared sweep, rotation and
 * alpha fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ArcSpinnerDrawable extends LoadingDrawable {

    private Paint paint;

    private Path path;

    private RectF bounds;

    private float sweep;
    private float rotation;
    private int alpha;

    private int colorIndex;

    // Advances the rotation each frame and switches to the next color after a full turn.
    private Runnable animateTask = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                int[] colors = getColors();
                int count = colors.length;
                // At 5 degrees every 16 ms a turn takes 72 frames, about 1.15 s. Sweep follows
                // rotation, so the arc regrows from empty each turn.
                rotation += 5f;
                if(rotation >= 360) {
                    rotation = 0;
                    colorIndex++;
                    if(colorIndex >= count) {
                        colorIndex = 0;
                    }
                    paint.setColor(colors[colorIndex]);
                }
                sweep = rotation;
                invalidateSelf();
                postDelayedTask(this, 16);
            }
        }
    };

    public ArcSpinnerDrawable(Context context){
        super(context);
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(3));
        path = new Path();
        paint.setColor(Color.WHITE);
    }

    @Override
    public void updateProgress(float progress, boolean invalidate) {
        // Only values above 1 are clamped. Progress 1 gives sweep 359.999, alpha 255 and rotation
        // 360; progress 0.5 gives about 180, 127 and 180.
        progress = progress >= 1 ? 1 : progress;
        int[] colors = getColors();
        paint.setColor(colors[0]);
        sweep = progress * 360 - 0.001f;
        alpha = (int) (255 * progress);
        rotation = progress * 360;
        invalidateSelf();
    }

    @Override
    public void start() {
        setRunning(true);
        postTask(animateTask);
    }

    @Override
    public void stop() {
        setRunning(false);
        removeTask(animateTask);
        // colorIndex and the paint color are kept, so a restart continues in the current color.
        sweep = 0;
        rotation = 0;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
        path.reset();
        float canvasSide = Math.min(canvas.getWidth(), canvas.getHeight());
        // The inset equals the stroke width; a 48 px canvas at density 2 gives bounds 6,6 to
        // 42,42.
        float distance = dpToPx(3);
        float left = distance;
        float top = distance;
        float right = canvasSide - dpToPx(3);
        float bottom = canvasSide - dpToPx(3);
        bounds.set(left, top, right, bottom);
        path.arcTo(bounds, 270, sweep, true);
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
