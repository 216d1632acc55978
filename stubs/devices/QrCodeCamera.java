/*
 * Stand-in for the device: the phone camera's preview, as the scanner receives it. It makes the
 * NV21 (YUV 4:2:0 semi-planar) preview frame a camera would deliver while pointed at the QR code
 * printed on a bike: the bike number encoded with ZXing, black on white, in the middle of the
 * frame. It uses no Robolectric API; a host hands the frame to the app's camera preview callback.
 */
package devices;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public final class QrCodeCamera {

    private static final byte WHITE = (byte) 235;
    private static final byte BLACK = (byte) 16;
    private static final byte NEUTRAL_CHROMA = (byte) 128;

    private QrCodeCamera() {
    }

    /**
     * A width x height NV21 frame (the camera's landscape orientation) showing the QR code of the
     * given text, its side a third of the frame's shorter side, centred on a white field.
     */
    public static byte[] previewFrame(String text, int width, int height) {
        int side = Math.min(width, height) / 3;
        BitMatrix code;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 2);
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode " + text, e);
        }
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, WHITE);
        Arrays.fill(frame, width * height, frame.length, NEUTRAL_CHROMA);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = BLACK;
                }
            }
        }
        return frame;
    }
}
