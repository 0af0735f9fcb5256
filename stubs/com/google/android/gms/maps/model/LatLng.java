// Stand-in for the Google Maps SDK (no served version has SupportMapFragment.getMap()): only the
// members this app calls; it keeps what the app hands it and draws and fetches nothing.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * No clamping of latitude or wrapping of longitude, unlike the SDK.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
