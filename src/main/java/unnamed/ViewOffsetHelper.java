/*
 * Holds a view at chosen top and left offsets from its laid-out position using translation.
 * captureLayout records the laid-out top and left; applyOffsets sets translation to the offset
 * minus movement since then. Example: layoutTop 100, current top 120, topOffset 50 give
 * translationY 30, drawing at 150. Setters reapply and return true only on change.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int topOffset;
    private int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void captureLayout() {
        this.layoutTop = view.getTop();
        this.layoutLeft = view.getLeft();
        applyOffsets();
    }

    private void applyOffsets() {
        ViewCompat.setTranslationY(view,topOffset - (view.getTop() - layoutTop));
        ViewCompat.setTranslationX(view,leftOffset - (view.getLeft() - layoutLeft));
    }

    public boolean setTopOffset(int offset) {
        if (topOffset != offset) {
            topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftOffset(int offset) {
        if (leftOffset != offset) {
            leftOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

}
