/*
 * Maps nearby-station entries from the server into NearBikes view objects, either singly or as a
 * collection built by calling the single overload once per entry.
 */
package com.norbenex.sharebike.metadata.mapper;

import com.norbenex.common.map.basemap.model.LatLngData;
import com.norbenex.sharebike.domain.entry.NearBikesEntry;
import com.norbenex.sharebike.metadata.NearBikes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class NearBikesMapper {

    public static NearBikes transform(NearBikesEntry entry) {
        NearBikes bike = null;
        if (entry != null) {
            bike = new NearBikes();
            // Coordinates go into a LatLngData target. Available bikes become the bike count, and
            // free piles become the parking space count.
            LatLngData latLngData = new LatLngData();
            latLngData.setLat(entry.getLat());
            latLngData.setLng(entry.getLng());

            bike.setTarget(latLngData);
            bike.setDistance(entry.getDistance());
            bike.setBikeCount(entry.getAvailableBikeCount());
            bike.setParkingSpaceCount(entry.getFreePileCount());
            bike.setStationId(entry.getStationId());
        }
        return bike;
    }

    public static Collection<NearBikes> transform(Collection<NearBikesEntry> entries) {
        // Null or empty input gives the immutable empty list, which rejects add. Null elements
        // become null entries.
        Collection<NearBikes> bikes = Collections.emptyList();
        if (entries != null && !entries.isEmpty()) {
            bikes = new ArrayList<>();
            for (NearBikesEntry nearBikeEntry : entries) {
                bikes.add(transform(nearBikeEntry));
            }
        }
        return bikes;
    }
}
