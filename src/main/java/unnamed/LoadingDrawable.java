/*
 * Base for animated loading drawables: it keeps the context, the color list and a running flag,
 * and lets subclasses post, delay and cancel frame Runnables on a main-looper Handler. Subclasses
 * supply updateProgress, draw, start and stop, and toggle the flag with setRunning so frame tasks
 * know when to stop reposting. Alpha and color filter are ignored here, and the drawable reports
 * itself translucent.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

public abstract class LoadingDrawable extends Drawable implements Animatable {

    private final Context context;
    private Handler handler;

    private boolean running;
    private int[] colors;

    public LoadingDrawable(Context context) {
        this.context = context;
    }

    /**
     * The varargs array is kept as given and getColors returns it; it is null until this is
     * called.
     */
    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int[] getColors(){
        return this.colors;
    }

    /**
     * Plain progress updates never ask for a redraw.
     */
    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public abstract void updateProgress(float progress, boolean invalidate);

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

    protected Context getContext() {
        return context;
    }

    protected void postTask(Runnable task) {
        postDelayedTask(task, 0);
    }

    // The main-thread handler is created lazily on first use.
    protected void postDelayedTask(Runnable task, int delay) {
        if (handler == null) {
            synchronized (LoadingDrawable.class) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        // Posted tasks run on the main thread, whatever thread posts them.
        handler.postDelayed(task, delay);
    }

    protected void removeTask(Runnable task) {
        // Removing before anything was posted does nothing, as no handler exists yet.
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }
}
