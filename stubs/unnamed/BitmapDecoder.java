/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): decodes a cached image file for the SDK's image loader (ImageLoader).
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class BitmapDecoder {

    BitmapDecoder(Context context) {
    }

    /** The decoded bitmap, or null when the file holds no image; a missing file throws. */
    Bitmap decode(File file) throws FileNotFoundException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
