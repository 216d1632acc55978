/*
 * Decodes barcode text from camera preview frames. The luminance plane of a YUV frame is wrapped
 * in a ZXing source, binarized, and passed to a multi-format reader that the constructor
 * configures once with shared hints. The single reader is reused across calls and reset after
 * every attempt. A failed decode is logged and returned as null, not thrown.
 */
package com.norbenex.qrcode.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norbenex.qrcode.core.QRCodeView;

import unnamed.DecodeHints;

public class ZXingView extends QRCodeView {

    private MultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReader();
    }

    private void initReader() {
        reader = new MultiFormatReader();
        // Hints are set once here. The per-frame decode then relies on them staying in place
        // instead of passing them again.
        reader.setHints(DecodeHints.HINTS);
    }

    @Override
    public String processData(byte[] data, int width, int height, boolean isRetry) {
        Log.e("ZXingView", "processData,width:" + width + " height:" + height + "  isRetry:" + isRetry + " data is null ?" + (data == null));
        Result rawResult = null;
        try {
            // The scan box view comes from the base class and is measured against the frame
            // height. A null rect falls through to decoding the whole frame.
            Rect rect = scanBoxView.getScanRect(height);
            if (rect != null) {
                Log.d("ZXingView", "rect :" + rect.width() + " top :" + rect.top + " left:" + rect.left);
            }
            // Decode only the scan box area, or the whole frame when there is none
            PlanarYUVLuminanceSource source = rect != null ? new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false)
                    : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);

            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // decodeWithState keeps the hints set in initReader. Plain decode(bitmap) would clear
            // them before decoding.
            rawResult = reader.decodeWithState(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ZXingView", "processData Failed ", e);
        } finally {
            // Resetting in finally clears reader state on both success and NotFoundException, so
            // one frame cannot affect the next.
            reader.reset();
        }
        // Null means no code was found or decoding threw.
        return rawResult != null ? rawResult.getText() : null;
    }
}
