package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base for refresh-header drawables: the header view hands on its pull progress (setPercent) and
 * its step-by-step drag (offsetTopAndBottom); subclasses draw and animate.
 */
public abstract class BaseHeaderDrawable extends Drawable implements Animatable {

    private final Context context;

    public BaseHeaderDrawable(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Pull progress, 1 at the full header height.
     */
    public abstract void updateProgress(float progress, boolean invalidate);

    /**
     * Shifts the drawing by offset pixels, added to the shifts before it.
     */
    public abstract void moveBy(int offset);

    public void setPercent(float percent, boolean invalidate) {
        updateProgress(percent, invalidate);
    }

    public void offsetTopAndBottom(int offset) {
        moveBy(offset);
    }
}
