// Stand-in for the Baidu location SDK (com.baidu.location, not served): one location result, taken from the device's own position.
package com.baidu.location;

public class BDLocation {

    /** A position from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Too few criteria to locate by (no scan data). */
    public static final int TypeCriteriaException = 62;
    /** The network failed on the way to the location server. */
    public static final int TypeNetWorkException = 63;
    /** No position could be had offline. */
    public static final int TypeOffLineLocationFail = 67;
    /** A position from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No position could be had (no provider, no fix, or no permission). */
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The stand-in does no reverse geocoding: address, city and country stay unknown. */
    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCountry() {
        return null;
    }
}
