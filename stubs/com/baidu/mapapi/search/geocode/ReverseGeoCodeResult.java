// Stand-in for the Baidu Search SDK's ReverseGeoCodeResult (not the real SDK): the address found
// at a point, or null for "no result".
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    public static class AddressComponent {
        public String city;
        public String district;
        public String province;
        public String street;
    }

    private final AddressComponent addressDetail;

    public ReverseGeoCodeResult(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
