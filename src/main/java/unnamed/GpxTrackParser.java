/*
 * Reads a track file as XML with dom4j's SAXReader and registers itself as the default handler, so
 * onEnd runs as each element closes. parseFile stores the caller's list in points before reading,
 * and onEnd appends a TrackPoint to it for every finished trkpt element. Any exception while
 * opening or parsing ends the read with false, including a malformed number inside a trkpt. Points
 * added before the failure stay in the list.
 */
package unnamed;

import com.norbenex.sport.model.TrackPoint;

import java.io.FileInputStream;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;

public class GpxTrackParser implements ElementHandler {

    SAXReader reader;
    List<TrackPoint> points;

    public boolean parseFile(String path, List<TrackPoint> pt) {
        points = pt;
        try (FileInputStream fis = new FileInputStream(path)) {
            if (fis != null) {
                reader = new SAXReader();
                reader.setDefaultHandler(this);
                reader.read(fis);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }


        return true;
    }

    @Override
    public void onStart(ElementPath e) {

    }

    // Each finished trkpt element becomes a TrackPoint and is then detached from the tree.
    @Override
    public void onEnd(ElementPath e) {
        Element elment = e.getCurrent();
        elment.getName().equals("trkpt");

        // Each attribute or child is optional; a missing one leaves that TrackPoint field at its
        // default.
        if(elment.getName().equals("trkpt")) {
            Attribute attLat = elment.attribute("lat");
            Attribute attLon = elment.attribute("lon");
            Element eleEle = elment.element("ele");
            Element eleDis = elment.element("dis");
            Element eleSp = elment.element("sp");
            Element eleTime = elment.element("time");
            Element eleType = elment.element("type");
            Element eleDu = elment.element("duration");

            TrackPoint pt = new TrackPoint();
            if(attLat != null) pt.setLatitude(Double.parseDouble(attLat.getText()));
            if(attLon != null) pt.setLongitude(Double.parseDouble(attLon.getText()));
            if(eleEle != null) pt.setElevation(Double.parseDouble(eleEle.getText()));
            if(eleDis != null) pt.setDistance(Float.parseFloat(eleDis.getText()));
            if(eleSp != null) pt.setSpeed(Float.parseFloat(eleSp.getText()));
            if(eleTime != null) pt.setDate(eleTime.getText());
            if(eleType != null) pt.setType(Integer.parseInt(eleType.getText()));
            if(eleDu != null) pt.setDuration(Long.parseLong(eleDu.getText()));
            points.add(pt);

            // Detaching the processed trkpt keeps the document dom4j builds from holding every
            // point at once.
            elment.detach();
        }
    }
}
