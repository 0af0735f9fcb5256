/*
 * Robolectric tests of the FragmentTabs activity as a whole: the tab bar and first list, the
 * options menu with its dialogs and intents, back-key handling, the ad views and recreation. Each
 * test gets a fresh activity built through setup(), so create, start and resume have already run.
 * Menu items are chosen through the shadow activity, and the newest AlertDialog is read back from
 * ShadowAlertDialog. Dialog buttons are clicked and the main looper drained so that posted work
 * finishes. Helpers from StoreListTest and Start tap rows, switch tabs and read the list.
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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabsTest {
    /**
     * The controller is kept as well as the activity so that recreationShowsTheKeptTabAgain can
     * recreate it.
     */
    private final ActivityController<FragmentTabs> controller = Robolectric.buildActivity(FragmentTabs.class).setup();
    private final FragmentTabs tabs = controller.get();

    /**
     * Returns the latest dialog shown anywhere, so an item that opens no dialog yields an older
     * dialog or null; callers that only expect an intent ignore the result.
     */
    private AlertDialog choose(int menuItem) {
        shadowOf(tabs).clickMenuItem(menuItem);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper runs the work the click posts, such as dismissing the dialog or
     * finishing the activity, before the test checks it.
     */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registering the package with the shadow PackageManager makes lookups for it succeed, which
     * sends share and fb into their installed-app branch.
     */
    private void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        shadowOf(tabs.getPackageManager()).installPackage(app);
    }

    @Test
    public void startShowsFourteenEvenTabsAndTheFirstBrandsStores() {
        assertEquals(Arrays.asList("王品", "西堤牛排", "陶板屋", "原燒", "聚", "藝奇", "夏慕尼", "品田牧場",
                "石二鍋", "舒果", "Hot7", "ita 義塔", "地圖呈現", "我的最愛"), Start.tabLabels(tabs));
        TabWidget widget = (TabWidget) tabs.findViewById(android.R.id.tabs);
        // Each of the 14 tab views must get the screen width divided by 14 in integer division.
        // For example, a 320-pixel screen gives 22 pixels per tab, leaving 12 pixels over.
        int even = tabs.getResources().getDisplayMetrics().widthPixels / 14;
        for (int i = 0; i < 14; i++)
            assertEquals(even, widget.getChildTabViewAt(i).getMinimumWidth());
        // Only the two 王品 stores show, because 王品 is the tab selected at start.
        assertEquals(Arrays.asList(
                "王品 台北中山店, 台北市中山區南京東路二段1號, Tel:02-2500-0001(請注意區碼)",
                "王品 台中公益店, 台中市西區公益路100號, Tel:04-2320-0002(請注意區碼)"), Start.rows(tabs));
    }

    @Test
    public void menuShowsAboutAndOpensTheStorePage() {
        Menu menu = new RoboMenu(tabs);
        tabs.onCreateOptionsMenu(menu);
        // The menu has five items with About first. Its dialog shows the about string and closes
        // on the positive button.
        assertEquals(5, menu.size());
        assertEquals(R.id.about, menu.getItem(0).getItemId());
        AlertDialog about = choose(R.id.about);
        assertEquals(tabs.getString(R.string.app_about_msg), shadowOf(about).getMessage().toString());
        press(about, DialogInterface.BUTTON_POSITIVE);
        assertFalse(about.isShowing());

        choose(R.id.btn_app);
        Intent store = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void shareAndFacebookOpenTheirAppsWhenInstalledElseSayTheyAreMissing() {
        // With neither package installed, each item shows a message dialog and starts no activity.
        assertEquals("無法發送!", shadowOf(choose(R.id.btn_share_line)).getMessage().toString());
        assertEquals("無法開啟!", shadowOf(choose(R.id.btn_facebook)).getMessage().toString());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        install("jp.naver.line.android");
        install("com.facebook.katana");
        choose(R.id.btn_share_line);
        Intent share = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent names the package jp.naver.line.android directly, so no chooser is
        // involved. Its text begins with this app's store link followed by a space.
        assertEquals("jp.naver.line.android", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "https://play.google.com/store/apps/details?id=com.norbeno.kk.my.wowprime&hl=zh-TW "));
        choose(R.id.btn_facebook);
        Intent page = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page opens through a URI with the fb scheme.
        assertEquals("fb", page.getData().getScheme());
    }

    @Test
    public void exitFromTheMenuAsksThenCloses() {
        AlertDialog exit = choose(R.id.ExitProgram);
        assertEquals(tabs.getString(R.string.app_quit_desc), shadowOf(exit).getMessage().toString());
        // The negative button only dismisses, so the positive press below needs a fresh dialog
        // from a second choose.
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(tabs.isFinishing());
        press(choose(R.id.ExitProgram), DialogInterface.BUTTON_POSITIVE);
        assertTrue(tabs.isFinishing());
    }

    /**
     * Both halves of the key press are sent so the activity sees a complete back press. Idling
     * then runs any fragment pop or dialog it posts.
     */
    private void back() {
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backClosesAMapOpenedFromAListElseAsksBeforeClosing() {
        // Row 0 and then item 1 open the map over the screen as one back stack entry. Back pops it
        // and leaves the store dialog as the latest dialog, with no exit prompt.
        AlertDialog store = StoreListTest.tapRow(tabs, 0);
        StoreListTest.pick(store, 1);
        StoreListTest.mapOpenedOver(tabs);
        back();
        assertEquals(0, tabs.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(store, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(tabs.isFinishing());

        // With an empty back stack, back asks before exiting instead of finishing at once.
        back();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(tabs.isFinishing());
        back();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(tabs.isFinishing());
    }

    /**
     * Takes the banner to be the last child of R.id.linearLayout, so it must stay appended after
     * the list.
     */
    private static AdView banner(FragmentTabs tabs) {
        LinearLayout list = (LinearLayout) tabs.findViewById(R.id.linearLayout);
        return (AdView) list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void listsLoadABannerAndTheStartRequestsTheInterstitial() throws Exception {
        // The banner is loading both on the first tab and again after switching to favourites.
        assertTrue(banner(tabs).isLoading());
        StoreListTest.showTab(tabs, "我的最愛");
        assertTrue(banner(tabs).isLoading());

        // interstitialAd is private, so it is read by reflection; the test also requires
        // AdLoadedListener to be its listener.
        Field field = FragmentTabs.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(tabs);
        assertTrue(interstitial.isLoading());
        assertTrue(interstitial.getAdListener() instanceof AdLoadedListener);
    }

    @Test
    public void recreationShowsTheKeptTabAgain() {
        StoreListTest.showTab(tabs, "原燒");
        // recreate() passes the saved state to the new activity, so the tab chosen before comes
        // back and lists only 原燒's single store.
        FragmentTabs again = controller.recreate().get();
        assertEquals("原燒", ((TabHost) again.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        assertEquals(Arrays.asList("原燒 台北信義店, 台北市信義區松仁路10號, Tel:02-2720-0003(請注意區碼)"), Start.rows(again));
    }
}
