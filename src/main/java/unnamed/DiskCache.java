/*
 * Contract for a disk image cache keyed by URI: getFile resolves a path, while saveStream and
 * saveBitmap write the image and report success as a boolean.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.nostra13.universalimageloader.utils.IoUtils;

public interface DiskCache {

    File getFile(String imageUri);

    boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

    boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException;

}
