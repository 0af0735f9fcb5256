// Stand-in for the Google Maps SDK (no served version has SupportMapFragment.getMap()): only the
// members this app calls; it keeps what the app hands it and draws and fetches nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends android.support.v4.app.Fragment {
    private final GoogleMap map = new GoogleMap();

    /**
     * getMap never returns null here, unlike the SDK's, which returned null before the map was
     * ready.
     */
    public final GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a plain solid placeholder where the map would be drawn
        View placeholder = new View(getActivity());
        placeholder.setBackgroundColor(0xFFCFE3C8);
        return placeholder;
    }
}
