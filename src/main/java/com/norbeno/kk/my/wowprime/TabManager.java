/*
 * Switches the fragment shown in one container to match the selected tab of a TabHost. addTab
 * records a TabInfo per tag (fragment class plus "store" and "_id" arguments) and detaches any
 * existing fragment under that tag. onTabChanged, which the constructor registers, creates a fresh
 * fragment instance on every switch, detaches the current one, places the new one in containerId
 * and commits immediately. Fragment state is therefore not kept across switches.
 */
package com.norbeno.kk.my.wowprime;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

public class TabManager implements TabHost.OnTabChangeListener {
    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    /**
     * Keyed by tab tag; adding a second tab with the same tag replaces the earlier TabInfo.
     */
    private final HashMap<String, TabInfo> tabInfos = new HashMap<String, TabInfo>();
    /**
     * Null until the first tab change.
     */
    TabInfo currentTab;

    public TabManager(FragmentActivity _activity, TabHost _tabHost, int _containerId) {
        activity = _activity;
        tabHost = _tabHost;
        containerId = _containerId;
        // Registered before any tab is added, so each tab selection calls onTabChanged.
        tabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, String store, String _id) {
        // The tab host needs content for each tab; the visible page is the fragment that
        // onTabChanged puts into containerId.
        tabSpec.setContent(new DummyTabFactory(activity));
        String tag = tabSpec.getTag();

        // 將所需要的資訊放至一個Bundle物件，作為fragment的參數
        Bundle args = new Bundle();
        // These arguments reach the fragment on creation; MapFragment reads "_id" as its store
        // filter.
        args.putString("store", store);
        args.putString("_id", _id);

        TabInfo info = new TabInfo(tag, clazz, args);

        // 找出已存在的同tag fragment
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that already exists under this tag is detached so it does not show until its
        // tab is selected.
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }

        // 保留這個TabInfo到一個Collection之中，方便之後引用
        tabInfos.put(tag, info);
        // 固定寫法
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        // 如果切換tab，就更新它，並且track它
        TabInfo newTab = tabInfos.get(tabId);
        // Selecting the tab that is already current does nothing; an unknown tabId gives null,
        // which only detaches the current fragment.
        if (currentTab != newTab) {
            // 1.每次更換tab時, 透過FragmentTransasction來注入新的Fragment內容
            FragmentTransaction ft = this.activity
                    .getSupportFragmentManager().beginTransaction();

            // The old fragment is detached rather than removed; switching back creates a new
            // instance anyway.
            if (currentTab != null && currentTab.fragment != null) {
                // 2.移除目前的fragment
                ft.detach(currentTab.fragment);
            }

            if (newTab != null) {
                // 3.建立新的fragment
                newTab.fragment = Fragment.instantiate(this.activity,
                        newTab.clazz.getName(), newTab.args);

                ft.add(containerId, newTab.fragment, newTab.tag);
                if (newTab.fragment == null) {
                    ft.detach(currentTab.fragment);
                } else {
                    // Pops the top back-stack entry, if there is one, before the new fragment goes
                    // in.
                    activity.getSupportFragmentManager().popBackStack();
                    // 4. 配置新的fragment到容器
                    ft.replace(containerId, newTab.fragment);
                    //5. 附加
                    ft.attach(newTab.fragment);
                }

            }

            // 執行完成後，Commit或提交這些改變
            currentTab = newTab;
            // currentTab is updated before the commit so the next change detaches the fragment
            // shown now.
            ft.commit();
            // Runs the transaction at once, so the new fragment is in place when onTabChanged
            // returns.
            this.activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
