/*
 * Robolectric tests of MapFragment against a GoogleMap that only keeps markers, camera and
 * listeners in fields. mapTab sets a last known GPS position and then shows the map tab, so the
 * fragment starts with a position to mark and centre on. The fragment's map field is read
 * directly. Tests read markers back in insertion order, ask the info window adapter for each
 * window's views, and fire the info-window click listener by hand before reading the newest dialog
 * or started intent.
 */
package com.norbeno.kk.my.wowprime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private final FragmentTabs tabs = Robolectric.buildActivity(FragmentTabs.class).setup().get();
    private final ShadowLocationManager locations = shadowOf(tabs.getSystemService(LocationManager.class));

    /**
     * Every fix built here comes from the GPS provider, the same one the last known position is
     * set on.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** Opens the map tab with a last known position and returns the map MapFragment was given. */
    private GoogleMap mapTab() {
        // The position is set before the tab is shown, so it is already there when the fragment
        // starts.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(25.0, 121.5));
        StoreListTest.showTab(tabs, "地圖呈現");
        // The tab's fragment is found by its tab tag, which is also the tab label.
        return ((MapFragment) tabs.getSupportFragmentManager().findFragmentByTag("地圖呈現")).map;
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map.getMarkers())
            titles.add(marker.getTitle());
        return titles;
    }

    /** Taps the marker's info window and returns the newest dialog. */
    private static AlertDialog tapWindow(GoogleMap map, Marker marker) {
        // Calls the listener the fragment installed, as a tap would. If the tap shows no dialog,
        // this returns the last dialog shown, or null when there was none; the own-marker test
        // relies on that null.
        map.getOnInfoWindowClickListener().onInfoWindowClick(marker);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mapTabMarksEveryStoreWithItsBrandIconAndTheOwnPosition() {
        GoogleMap map = mapTab();
        List<Marker> markers = map.getMarkers();
        // Thirteen stores plus the own position, which is added last.
        assertEquals(14, markers.size());
        assertEquals("王品 台北中山店", markers.get(0).getTitle());
        // Icon codes follow each store's brand. Stores 1 and 2 share mapmarker0, and each later
        // store takes the next code, up to mapmarker11 for the thirteenth.
        List<Integer> codes = Arrays.asList(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        for (int i = 0; i < 13; i++)
            assertEquals(tabs.getResources().getIdentifier("mapmarker" + codes.get(i), "drawable", tabs.getPackageName()),
                    markers.get(i).getIcon().getResourceId());
        Marker own = markers.get(13);
        assertEquals("我在這裡", own.getTitle());
        assertEquals(25.0, own.getPosition().latitude, 0);
        // The camera centres on the last known position at zoom 16 through animateCamera.
        assertEquals(121.5, map.getCameraPosition().target.longitude, 0);
        assertEquals(16, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void mapOpenedForOneStoreShowsThatStoreAlone() {
        // Row 1 and then item 1 open the map for store 2 alone, placed in android.R.id.content.
        StoreListTest.pick(StoreListTest.tapRow(tabs, 1), 1);
        MapFragment opened = (MapFragment) tabs.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(Collections.singletonList("王品 台中公益店"), titles(opened.map));
    }

    @Test
    public void locationUpdatesMoveTheOwnMarkerWhileTheMapIsShown() {
        GoogleMap map = mapTab();
        // The simulated fix reaches LocationUpdateListener. Exactly one own marker must remain,
        // still at index 13 and now at the new latitude, so it is replaced and not added again.
        locations.simulateLocation(at(24.0, 120.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(titles(map), "我在這裡"));
        assertEquals(24.0, map.getMarkers().get(13).getPosition().latitude, 0);

        // Leaving the map tab must unregister the listener, so no updates are requested while the
        // map is hidden.
        StoreListTest.showTab(tabs, "王品");
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void mapViewMadeAgainMarksTheStoresOnItsNewMap() {
        GoogleMap first = mapTab();
        MapFragment fragment = (MapFragment) tabs.getSupportFragmentManager().findFragmentByTag("地圖呈現");
        // Detaching and attaching rebuild the fragment's view with a new SupportMapFragment and
        // map. The stores must be marked again on that new map, which assertNotSame and the count
        // of 14 check.
        tabs.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
        tabs.getSupportFragmentManager().executePendingTransactions();
        tabs.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
        tabs.getSupportFragmentManager().executePendingTransactions();
        GoogleMap shown = ((SupportMapFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertNotSame(first, shown);
        assertEquals(14, shown.getMarkers().size());
    }

    @Test
    public void storeWindowHidesItsCoordinatesAndItsTapDialsAddsAFavouriteOrNavigates() {
        GoogleMap map = mapTab();
        Marker store = map.getMarkers().get(1);
        View window = map.getInfoWindowAdapter().getInfoContents(store);
        assertEquals("王品 台中公益店", text(window, R.id.mTitle));
        // The message holds the address, the phone number and a navigation hint, but not the
        // coordinates, which only the navigation URL below uses.
        assertEquals("地址:台中市西區公益路100號\n電話:04-2320-0002\n點擊進入導航", text(window, R.id.mMessage));

        AlertDialog dialog = tapWindow(map, store);
        assertEquals("撥打電話", shadowOf(dialog).getTitle().toString());
        // Item order matters: 0 dials, 1 adds to favourites, 2 navigates.
        assertEquals(Arrays.asList("電話:04-2320-0002", "加入我的最愛", "導航"), Arrays.asList(shadowOf(dialog).getItems()));
        StoreListTest.pick(dialog, 0);
        Intent call = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:") && call.getDataString().contains("04-2320-0002"));

        StoreListTest.pick(tapWindow(map, store), 1);
        Cursor favorites = new WowprimeDatabase(tabs).queryFavorites();
        // Afterwards the favourites hold store id 2 and nothing else.
        assertTrue(favorites.moveToFirst() && favorites.getInt(0) == 2 && favorites.getCount() == 1);

        StoreListTest.pick(tapWindow(map, store), 2);
        // The start is the last known position. The destination keeps three decimals here, 24.151,
        // whereas the list dialog in StoreListTest gives 24.1510.
        assertEquals("http://maps.google.com/maps?f=d&saddr=25.0,121.5&daddr=24.151,120.662&hl=tw",
                shadowOf(tabs).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownMarkersWindowShowsItsTitleAloneAndItsTapOpensNoDialog() {
        GoogleMap map = mapTab();
        Marker own = map.getMarkers().get(13);
        View window = map.getInfoWindowAdapter().getInfoContents(own);
        assertEquals("我在這裡", text(window, R.id.mTitle));
        // The own marker's message is empty, and tapping its window opens no dialog.
        assertEquals("", text(window, R.id.mMessage));
        assertNull(tapWindow(map, own));
    }
}
