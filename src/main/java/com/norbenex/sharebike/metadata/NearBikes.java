/*
 * Describes one nearby station: its coordinate, id, bike count, free parking count and distance.
 * clone makes a deep copy by writing the object to an in-memory byte array with Java serialization
 * and reading it back. The copy therefore gets its own LatLngData instead of sharing the
 * original's.
 */
package com.norbenex.sharebike.metadata;

import com.norbenex.common.map.basemap.model.LatLngData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NearBikes implements Serializable, Cloneable {
    private LatLngData target;//经纬度坐标
    private long stationId;
    private int bikeCount;
    private int parkingSpaceCount;
    private float distance;

    public LatLngData getTarget() {
        return target;
    }

    public void setTarget(LatLngData target) {
        this.target = target;
    }

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getParkingSpaceCount() {
        return parkingSpaceCount;
    }

    public void setParkingSpaceCount(int parkingSpaceCount) {
        this.parkingSpaceCount = parkingSpaceCount;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Overrides Object.clone with a covariant return type. The result is null, not an exception,
     * when serialization fails.
     */
    @Override
    public NearBikes clone() {
        //拷贝对象
        ObjectOutputStream oos = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            oos = new ObjectOutputStream(bos);
            // Serializes the whole object graph, so target must be serializable too. Otherwise
            // NotSerializableException, an IOException, is caught below and the method returns
            // null.
            oos.writeObject(this);
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            return (NearBikes) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the next
            // one close.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
