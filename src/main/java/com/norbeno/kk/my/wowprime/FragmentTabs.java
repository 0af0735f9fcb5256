/*
 * Main activity. It builds a TabHost with one TownFragment tab for each entry in tabNames,
 * followed by a map tab and a favorites tab, all managed by TabManager inside realtabcontent. It
 * restores the selected tab from saved state, stretches the tabs to share the screen width, and
 * can preload an interstitial ad. The back key and the Exit menu item show the same exit
 * confirmation. The options menu also offers an about box, sharing through a chat app, opening a
 * social page and opening a developer page in the app store.
 */
package com.norbeno.kk.my.wowprime;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FragmentTabs extends FragmentActivity
{
    private InterstitialAd interstitialAd;
    private TabHost tabHost;
    /**
     * Each name is used as the tab's tag, as its indicator text, and as the third addTab argument
     * for its TownFragment tab.
     */
    private String[] tabNames={"王品", "西堤牛排", "陶板屋", "原燒", "聚", "藝奇", "夏慕尼", "品田牧場", "石二鍋", "舒果", "Hot7", "ita 義塔"};
    private TabManager tabManager;

    /**
     * Creates a new interstitial on each call, replacing the field, and starts loading it;
     * showInterstitialAd only shows it after loading has finished.
     */
    protected void loadInterstitialAd()
    {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        this.interstitialAd.setAdListener(new AdLoadedListener(this));
        AdRequest localAdRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(localAdRequest);
    }

    /**
     * interstitialAd is null until loadInterstitialAd has run, so this must come after it.
     */
    public void showInterstitialAd()
    {
        if (this.interstitialAd.isLoaded())
            this.interstitialAd.show();
    }

    protected void showAboutDialog()
    {
        new AlertDialog.Builder(this).setTitle(R.string.about).setIcon(R.drawable.icon).setMessage(R.string.app_about_msg).setPositiveButton(R.string.confirm, new NullClickListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.fragment_tabs);
        this.tabHost = ((TabHost)findViewById(android.R.id.tabhost));
        this.tabHost.setup();

        this.tabManager = new TabManager(this, this.tabHost, R.id.realtabcontent);
        this.tabHost.setCurrentTab(0);

        for (int i=0; i<this.tabNames.length; i++)
            this.tabManager.addTab(this.tabHost.newTabSpec(this.tabNames[i]).setIndicator(this.tabNames[i]), TownFragment.class, this.tabNames[i], "");

        // The map and favorites tabs pass empty strings for both extra arguments.
        this.tabManager.addTab(this.tabHost.newTabSpec("地圖呈現").setIndicator("地圖呈現"), MapFragment.class, "", "");
        this.tabManager.addTab(this.tabHost.newTabSpec("我的最愛").setIndicator("我的最愛"), FavoriteFragment.class, "", "");
        // on re-creation, show again the tab kept under "tab"
        if (paramBundle != null)
            this.tabHost.setCurrentTabByTag(paramBundle.getString("tab"));

        // spread the tabs evenly over the screen width
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int screenWidth = localDisplayMetrics.widthPixels;
        TabWidget localTabWidget = this.tabHost.getTabWidget();
        int tabCount = localTabWidget.getChildCount();
        // With zero or one tab the widths are left unchanged.
        if (tabCount > 1)
        {
            for (int i = 0; i < tabCount; i++)
                localTabWidget.getChildTabViewAt(i).setMinimumWidth(screenWidth / tabCount);
        }

        if (AdSettings.showInterstitial)
            loadInterstitialAd();

	//set GoogleAnalytics
	Tracker t = MyApp.getTracker();
	t.send(new HitBuilders.EventBuilder("UI", "FragmentTabs").setLabel("FragmentTabs").build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu)
    {
        getMenuInflater().inflate(R.menu.menu, paramMenu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent)
    {
        // The back key is handled here and returns false; any other key returns the superclass
        // result.
        boolean bool = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // When the back stack is empty, back asks for exit confirmation. Otherwise it pops it
            // instead.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                new AlertDialog.Builder(this).setTitle(R.string.app_ExitProgram).setIcon(R.drawable.icon).setMessage(R.string.app_quit_desc).setNegativeButton(R.string.Cancel, new IgnoreClickListener(this)).setPositiveButton(R.string.str_ok, new ExitConfirmListener(this)).show();
            else
                getSupportFragmentManager().popBackStack();
        }
        else
            bool = super.onKeyDown(keyCode, paramKeyEvent);

        return bool;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        // Every branch ends by returning true, so the menu event counts as handled whichever item
        // was chosen.
        super.onOptionsItemSelected(paramMenuItem);
        switch (paramMenuItem.getItemId())
        {
        default:
            return true;
        case R.id.about:
            showAboutDialog();
        return true;
        case R.id.btn_share_line:
            // The message is the app-store listing URL for this package, followed by the app name
            // and a fixed suffix.
            String msg="https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=zh-TW " + getResources().getString(R.string.app_name) + "App 讚!!";

            // The send intent names one activity inside that package, so it is started only after
            // isAppInstalled finds the package.
            if (AppUtils.isAppInstalled(this, "jp.naver.line.android")==true)
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setClassName("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity");
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(intent);
            }else
		AppUtils.showMessage(this, "Line App沒有安裝 ", "無法發送!");
	break;
        case R.id.btn_facebook:
            if (AppUtils.isAppInstalled(this, "com.facebook.katana")==true)
            {
                Uri localUri = Uri.parse("fb://page/YOUR_FACEBOOK_PAGE_ID");
                startActivity(new Intent(Intent.ACTION_VIEW, localUri));
            }else
                AppUtils.showMessage(this, "FaceBook App沒有安裝 ", "無法開啟!");
	break;
        case R.id.btn_app:
            // Opens the developer page in whatever app handles the web URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        break;
        case R.id.ExitProgram:
            // Same dialog as the back key, except that Cancel uses SkipClickListener; OK goes to
            // ExitConfirmListener in both places.
            new AlertDialog.Builder(this).setTitle(R.string.app_ExitProgram).setIcon(R.drawable.icon).setMessage(R.string.app_quit_desc).setNegativeButton(R.string.Cancel, new SkipClickListener(this)).setPositiveButton(R.string.str_ok, new ExitConfirmListener(this)).show();
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle)
    {
        super.onSaveInstanceState(paramBundle);
        // onCreate reads this tag back with setCurrentTabByTag when the activity is re-created.
        paramBundle.putString("tab", this.tabHost.getCurrentTabTag());
    }
}
