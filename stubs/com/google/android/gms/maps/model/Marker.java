// Stand-in for the Google Maps SDK (no served version has SupportMapFragment.getMap()): only the
// members this app calls; it keeps what the app hands it and draws and fetches nothing.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Each getter reads its MarkerOptions live, so later edits to those options show through here,
 * unlike the real Marker, which keeps its own values.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> shownOn;

    /** Made by GoogleMap.addMarker; remove() takes it off that map's list. */
    public Marker(MarkerOptions options, List<Marker> shownOn) {
        this.options = options;
        this.shownOn = shownOn;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** The icon it was added with (null: the default marker). */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        shownOn.remove(this);
    }
}
