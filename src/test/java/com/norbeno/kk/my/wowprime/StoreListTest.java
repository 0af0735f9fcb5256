/*
 * Robolectric tests of the brand store lists and the dialogs their rows open, plus static helpers
 * that the other test classes reuse. showTab switches tabs on the real TabHost and drains the main
 * looper so the fragment swap completes. tapRow clicks a list row and returns the newest dialog,
 * and pick clicks a dialog item and drains again. Rows are read with Start.rows, and favourites
 * are seeded directly through WowprimeDatabase.
 */
package com.norbeno.kk.my.wowprime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    private final FragmentTabs tabs = Robolectric.buildActivity(FragmentTabs.class).setup().get();

    static void showTab(FragmentTabs tabs, String tag) {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list shown and returns the dialog it opens. */
    static AlertDialog tapRow(FragmentTabs tabs, int position) {
        shadowOf((ListView) tabs.findViewById(R.id.listView1)).performItemClick(position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pick(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The store id the map opened over the screen shows; a back stack entry holds it. */
    static String mapOpenedOver(FragmentTabs tabs) {
        // The assertions fail the calling test when the map is not on top, instead of returning
        // null.
        assertEquals(1, tabs.getSupportFragmentManager().getBackStackEntryCount());
        Fragment shown = tabs.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof MapFragment);
        return shown.getArguments().getString("_id");
    }

    @Test
    public void brandTabListsThatBrandsStores() {
        showTab(tabs, "西堤牛排");
        assertEquals(Collections.singletonList("西堤牛排 新竹光復店, 新竹市東區光復路二段20號, Tel:03-5710-0001(請注意區碼)"),
                Start.rows(tabs));
    }

    @Test
    public void storeDialogCancelsOrAddsTheStoreToFavourites() {
        AlertDialog dialog = tapRow(tabs, 1);
        // The title joins store name and address with a space. The items are add, open map and
        // navigate, in that order.
        assertEquals("台中公益店 台中市西區公益路100號", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("加入我的最愛", "開啟地圖", "導航"), Arrays.asList(shadowOf(dialog).getItems()));
        // Cancelling must leave the favourites empty.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        showTab(tabs, "我的最愛");
        assertEquals(0, Start.rows(tabs).size());

        showTab(tabs, "王品");
        // Item 0 on row 1 adds store 2 to favourites.
        pick(tapRow(tabs, 1), 0);
        showTab(tabs, "我的最愛");
        assertEquals(Collections.singletonList("王品 台中公益店, 台中市西區公益路100號, Tel:04-2320-0002(請注意區碼)"),
                Start.rows(tabs));
    }

    @Test
    public void storeDialogOpensTheStoresMapOverTheScreen() {
        pick(tapRow(tabs, 1), 1);
        // Row 1 of the 王品 list is store id 2.
        assertEquals("2", mapOpenedOver(tabs));
    }

    @Test
    public void storeDialogNavigatesFromTheLastKnownPosition() {
        // With no last known position, navigation starts nothing.
        pick(tapRow(tabs, 1), 2);
        assertNull(shadowOf(tabs).getNextStartedActivity());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0);
        here.setLongitude(121.5);
        shadowOf((LocationManager) tabs.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        pick(tapRow(tabs, 1), 2);
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Here the coordinates come out with four decimals, 24.1510 and 120.6620, and the intent
        // names the Maps activity class.
        assertEquals("http://maps.google.com/maps?f=d&saddr=25.0,121.5&daddr=24.1510,120.6620&hl=tw", started.getDataString());
        assertEquals("com.google.android.maps.MapsActivity", started.getComponent().getClassName());
    }

    @Test
    public void favouriteDialogRemovesTheStoreOrOpensItsMap() {
        // Stores 1 and 3 are marked directly in the database. Removing row 0, store 1, leaves only
        // store 3, whose map then opens.
        new WowprimeDatabase(tabs).updateFavorite("1", "Y");
        new WowprimeDatabase(tabs).updateFavorite("3", "Y");
        showTab(tabs, "我的最愛");
        AlertDialog dialog = tapRow(tabs, 0);
        assertEquals(Arrays.asList("移除我的最愛", "開啟地圖"), Arrays.asList(shadowOf(dialog).getItems()));
        pick(dialog, 0);
        assertEquals(Collections.singletonList("西堤牛排 新竹光復店, 新竹市東區光復路二段20號, Tel:03-5710-0001(請注意區碼)"),
                Start.rows(tabs));

        pick(tapRow(tabs, 0), 1);
        assertEquals("3", mapOpenedOver(tabs));
    }
}
