/*
 * Loads points saved as one JSON object per line. open must be called first to build the
 * FileReader; readPoints then reads it to the end and closes it, so each open allows one read. The
 * list goes to the PointsCallback only when the whole file was read without an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.sport.model.TrackPoint;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class TrackPointReader {

    private FileReader reader = null;

    public boolean open(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                if (!path.endsWith(".trackpoint")) {
                    // A missing extension is appended, so track becomes track.trackpoint.
                    path += ".trackpoint";
                }
                reader = new FileReader(path);
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Each non-empty line of the file holds one point as JSON.
    public void readPoints(PointsCallback callback) {
        if (reader != null) {
            // Locking on the class object serializes reads across all instances; the callback also
            // runs inside the lock, on the caller's thread.
            synchronized (TrackPointReader.class) {
                List<TrackPoint> trackPoints = new ArrayList<>(15);
                try {
                    BufferedReader br = new BufferedReader(reader);
                    String str;
                    while ((str = br.readLine()) != null) {
                        if(!TextUtils.isEmpty(str)) {
                            TrackPoint pt = JSON.parseObject(str, TrackPoint.class);
                            // A line that fails to parse throws and aborts the read, so the
                            // callback gets nothing.
                            if (pt != null) {
                                trackPoints.add(pt);
                            }
                        }
                    }
                    br.close();
                    if (callback != null) {
                        callback.onPointsLoaded(trackPoints);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
