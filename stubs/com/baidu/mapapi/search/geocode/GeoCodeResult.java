/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to point). The stand-in GeoCoder
 * never forward-geocodes, so this is only the type the listener names.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {

    private LatLng location;
    private String address;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
