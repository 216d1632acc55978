/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): file helpers of the SDK.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

    private FileUtil() {
    }

    /** Writes data to file, replacing what it held. */
    public static void writeBytes(byte[] data, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
