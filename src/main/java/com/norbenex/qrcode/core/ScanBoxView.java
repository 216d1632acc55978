package com.norbenex.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan box over the camera preview: a centred square, two thirds of the shorter side, with
 * the area around it dimmed. Only the box's part of a frame is decoded.
 */
public class ScanBoxView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private final float borderWidth;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The box in the coordinates of a preview frame that is previewHeight pixels high and shown
     * scaled to this view's height; null before the view is laid out, so the whole frame is used.
     */
    public Rect getScanRect(int previewHeight) {
        if (!updateBox() || previewHeight <= 0) {
            return null;
        }
        float ratio = (float) previewHeight / getHeight();
        return new Rect((int) (box.left * ratio), (int) (box.top * ratio),
                (int) (box.right * ratio), (int) (box.bottom * ratio));
    }

    private boolean updateBox() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        box.set(left, top, left + side, top + side);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!updateBox()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, width, box.bottom, paint);
        canvas.drawRect(0, box.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(BORDER_COLOR);
        canvas.drawRect(box, paint);
    }
}
