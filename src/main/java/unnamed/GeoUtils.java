/*
 * Geographic helpers for the map: a distance formula on latitude and longitude, conversion between
 * GPS and Baidu map coordinates in both directions, a bucket for how many points a track has, and
 * a set of overlay colors. The LatLngData wrappers return null for null input, and the distance
 * wrapper returns 0 instead.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.norbenex.common.map.basemap.model.LatLngData;

import java.math.BigDecimal;

public class GeoUtils {

    public static final int COLOR_RED = Color.argb(190, 245, 72, 72);
    public static final int COLOR_LIME = Color.rgb(145, 255, 1);
    public static final int COLOR_GREEN = Color.argb(190, 109, 194, 110);
    public static final int COLOR_DARK_GREEN = Color.argb(0xBE, 0, 0x8B, 0);
    public static final int COLOR_GRAY = Color.argb(255, 130, 130, 130);

    /**
     * Haversine formula on a sphere: the central angle is scaled to meters, raised by 2 percent,
     * and rounded to 4 decimals. For example, two points 1 degree of latitude apart give an angle
     * of 0.0174533 rad, which is 111319.49 m at this radius and about 113545.88 m after the
     * factor.
     */
    public static float distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378137.0 * 102 / 100.0;// 取WGS84标准参考椭球中的地球长半径(单位:m)
        // Rounds to 4 decimal places: multiply by 10000, round to the nearest long, then divide
        // back.
        s = Math.round(s * 10000) / 10000.0;
        return (float)s;
    }

    /**
     * Degrees to radians; for example, 180 becomes π.
     */
    private static double toRadians(double d) {
        return (d * Math.PI) / 180;
    }

    /**
     * 将GPS坐标(不是高德/百度坐标）转成百度地图坐标
     * @return 百度地图坐标
     */
    public static LatLng toBaiduLatLng(double latitude, double longitude) {
        // The source type is GPS, so convert returns the matching Baidu coordinate.
        CoordinateConverter cdnTrans = new CoordinateConverter();
        cdnTrans.from(CoordinateConverter.CoordType.GPS);
        cdnTrans.coord(new LatLng(latitude, longitude));
        LatLng ret = cdnTrans.convert();
        return ret;
    }

    public static LatLng toBaiduLatLngFromData(LatLngData gpsData) {
        if (null == gpsData) {
            return null;
        }
        return toBaiduLatLng(gpsData.getLat(), gpsData.getLng());
    }

    /**
     * 将百度地图坐标转成GPS坐标
     * @return GPS坐标
     */
    public static LatLng toGpsLatLng(double latitude, double longitude) {
        LatLng ret = new LatLng(latitude, longitude);
        return toGpsLatLngFromBaidu(ret);
    }

    public static LatLngData toGpsData(double latitude, double longitude) {
        LatLng latLng = toGpsLatLng(latitude, longitude);
        return new LatLngData(latLng.latitude, latLng.longitude);
    }

    public static LatLngData toGpsDataFromLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return toGpsData(latLng.latitude, latLng.longitude);
    }

    /**
     * Inverts the GPS-to-Baidu conversion in one step by treating the Baidu point as GPS and
     * reflecting the shift it gets: gps ≈ 2b − f(b). For example, if the shift near the point is
     * +0.006 in latitude, b = 30.006 gives f(b) = 30.012 and a result of 30.000. The result is
     * exact only where the shift is nearly the same at b and at the true point.
     */
    public static LatLng toGpsLatLngFromBaidu(LatLng baiduLatLng) {
        CoordinateConverter cdnTrans = new CoordinateConverter();
        cdnTrans.from(CoordinateConverter.CoordType.GPS);
        cdnTrans.coord(baiduLatLng);
        LatLng data = cdnTrans.convert();
        double latitude = 2 * baiduLatLng.latitude - data.latitude;
        double longitude = 2 * baiduLatLng.longitude - data.longitude;
        BigDecimal bdLatitude = new BigDecimal(latitude);
        BigDecimal bdLongitude = new BigDecimal(longitude);
        // Both coordinates are rounded half-up to 6 decimal places before they are returned.
        bdLatitude = bdLatitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        bdLongitude = bdLongitude.setScale(6, BigDecimal.ROUND_HALF_UP);
        return new LatLng(bdLatitude.doubleValue(), bdLongitude.doubleValue());
    }

    /**
     * Buckets: up to 1000 gives 0, up to 2000 gives 1, up to 4000 gives 2, up to 6000 gives 3, up
     * to 10000 gives 4, and anything above gives 5. Zero and negative counts give 0. For example,
     * 2500 gives 2. RideLineDrawer adds 1 to use it as a sampling step.
     */
    public static int getPointCountLevel(int pointCount) {
        int level;
        if (pointCount <= 1000) {
            level = 0;
        } else if (pointCount > 1000 && pointCount <= 2000) {
            level = 1;
        } else if (pointCount > 2000 && pointCount <= 4000) {
            level = 2;
        } else if (pointCount > 4000 && pointCount <= 6000) {
            level = 3;
        } else if (pointCount > 6000 && pointCount <= 10000) {
            level = 4;
        } else if (pointCount > 10000) {
            level = 5;
        } else {
            level = 0;
        }
        return level;
    }

    public static float distanceBetweenPoints(LatLngData startPoint, LatLngData endPoint) {
        float full = 0;
        if (null != startPoint && null != endPoint) {
            full = distanceBetween(startPoint.getLat(), startPoint.getLng(),
                    endPoint.getLat(), endPoint.getLng());
        }
        return full;
    }

}
