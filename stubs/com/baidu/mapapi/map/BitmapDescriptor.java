// Stand-in for the Baidu Map SDK's BitmapDescriptor (not the real SDK): the bitmap a marker,
// overlay or info window is drawn with.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private volatile Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap, or null once recycled. */
    public Bitmap getBitmap() {
        Bitmap b = bitmap;
        return b == null || b.isRecycled() ? null : b;
    }

    /** Frees the bitmap; anything still drawn with this descriptor is no longer shown. */
    public void recycle() {
        Bitmap b = bitmap;
        bitmap = null;
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }
}
