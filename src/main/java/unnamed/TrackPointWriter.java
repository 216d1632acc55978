/*
 * Appends TrackPoints to a text file as JSON lines. open creates missing directories and the file,
 * then opens a FileWriter in append mode, so earlier contents are kept. writePoints writes and
 * flushes a batch, opening the writer itself if open did not, and close releases it.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.sport.model.TrackPoint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class TrackPointWriter {

    private String path = null;
    private FileWriter writer = null;

    public boolean open(String pathString) {
        path = pathString;
        // An empty path returns false and leaves writer null.
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                }
                writer = new FileWriter(path, true);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Appends each point as one JSON line.
    public void writePoints(List<TrackPoint> points) {
        if (points != null && !points.isEmpty()) {
            // The class-object lock serializes batches across all writers, so lines from
            // concurrent calls do not interleave.
            synchronized (TrackPointWriter.class) {
                try {
                    if (writer == null) {
                        writer = new FileWriter(path, true);
                    }
                    for (TrackPoint pt : points) {
                        if (pt != null) {
                            String str = JSON.toJSONString(pt);
                            if(!TextUtils.isEmpty(str)) {
                                writer.write(str);
                                // CRLF ends each line, and BufferedReader.readLine in
                                // TrackPointReader accepts it.
                                writer.write("\r\n");
                            }
                        }
                    }
                    // Flushing per batch puts the points in the file even if close is never
                    // reached.
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
