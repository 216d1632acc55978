package com.norbenex.common.map.basemap.model;

/**
 * The address parts a reverse geocode answers with.
 */
public class GeoCodeAddrInfo {
    public String city;
    public String district;
    public String province;
    public String street;
}
