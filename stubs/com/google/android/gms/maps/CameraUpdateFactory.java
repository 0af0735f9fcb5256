// Stand-in for the Google Maps SDK (no served version has SupportMapFragment.getMap()): only the
// members this app calls; it keeps what the app hands it and draws and fetches nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
