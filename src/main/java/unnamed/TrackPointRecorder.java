/*
 * Used as construct, then addPoint for each point, then finish once. The constructor opens a
 * TrackPointWriter on path/name.trackpoint, and savedCount counts the points handed to it.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.sport.model.TrackPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Buffers track points and appends them to a .trackpoint file in batches.
public class TrackPointRecorder {

    private int batchSize = 5;
    private List<TrackPoint> points = null;
    private TrackPointWriter writer = null;
    private int savedCount = 0;

    public TrackPointRecorder(String path, String name) {
        // With an empty path or name, writer and points stay null, and addPoint and finish do
        // nothing.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
            writer = new TrackPointWriter();
            path += File.separator + name + ".trackpoint";
            writer.open(path);
            points = new ArrayList<>(batchSize);
        }
    }

    public int addPoint(TrackPoint point) {
        if (point != null && points != null) {
            points.add(point);
            // The fifth buffered point triggers a write of all five and empties the buffer.
            if (points.size() >= batchSize) {
                writer.writePoints(points);
                savedCount += points.size();
                points.clear();
            }
        }
        return 0;
    }

    public boolean finish() {
        if (writer != null) {
            if (points != null && !points.isEmpty()) {
                writer.writePoints(points);
                savedCount += points.size();
                points.clear();
            }
            writer.close();
        }
        return false;
    }
}
