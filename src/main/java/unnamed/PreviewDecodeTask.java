/*
 * Decodes one camera preview frame on a background thread. It rotates the first width×height bytes
 * of the frame a quarter turn clockwise, hands them to the decoder with the dimensions swapped,
 * and retries once with the flag set to true if the first call throws. The decoded string, or
 * null, is the task's result.
 */
package unnamed;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;

public class PreviewDecodeTask extends AsyncTask<Void, Integer, String> {
    private Camera camera;
    private byte[] data;
    private PreviewDecoder decoder;

    @Override
    protected String doInBackground(Void... params) {
        return decodeInBackground(params);
    }

    public PreviewDecodeTask(Camera camera, byte[] data, PreviewDecoder decoder) {
        this.camera = camera;
        this.data = data;
        this.decoder = decoder;
    }

    /**
     * On API 11 and later the thread pool lets several decode tasks run in parallel; older
     * versions use plain execute. Returns this so a caller can keep the task for cancelDecode.
     */
    public PreviewDecodeTask start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            execute();
        return this;
    }

    /**
     * Cancels with interruption only if the task has not finished.
     */
    public void cancelDecode() {
        if (getStatus() != Status.FINISHED)
            cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        decoder = null;
    }

    protected String decodeInBackground(Void... params) {
        //行列对换: 顺时针旋转90度, width*height 变为 height*width
        Camera.Size csize = camera.getParameters().getPreviewSize();
        final int width = csize.width;
        final int height = csize.height;
        // Same length as data, but only the first width×height bytes are moved; any bytes past
        // that stay zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }

        String result = null;
        try {
            if (decoder != null) {
                // The rotated image is height wide and width tall, so the dimensions are passed
                // swapped.
                result = decoder.decode(rotatedData, height, width, false);
            }
        } catch (Exception re) {
            // If the retry also throws, the result stays null.
            try {
                result = decoder.decode(rotatedData, height, width, true);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public interface PreviewDecoder {
        public String decode(byte[] rawData, int width, int height, boolean ori);
    }
}
