// Stand-in for the Google Maps SDK (no served version has SupportMapFragment.getMap()): only the
// members this app calls; it keeps what the app hands it and draws and fetches nothing.
package com.google.android.gms.maps.model;

/**
 * Keeps the resource id, which SDK descriptors do not expose.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource the icon was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
