/*
 * Lists the stores whose store column equals the fragment's "store" argument. A tap offers to mark
 * the store as favorite, show it on a map or navigate to it. Like FavoriteFragment, it reopens
 * WowprimeDatabase on every list load and every tap. It keeps the tapped row's _id and coordinates
 * in fields that TownDialogClickListener reads. A banner is added when AdSettings allows it and
 * follows the fragment's pause, resume and destroy; onDestroy also closes the database.
 */
package com.norbeno.kk.my.wowprime;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class TownFragment extends Fragment
{
    private AdView adView;
    /**
     * "latitude,longitude" of the last tapped store, used as the navigation destination.
     */
    String coordinates = "";
    WowprimeDatabase database;
    String[] items;
    ArrayList<String> labels = new ArrayList<String>();
    private ListView listView;
    /**
     * _id of the last tapped row, used for the favorite update and for the map argument.
     */
    String selectedId = "";
    String storeName = "";

    // last known position, GPS first, then network
    Location findLastLocation(Context paramContext)
    {
        // Only cached fixes are read and no updates are requested, so the result can be stale, or
        // null when neither provider has one.
        LocationManager localLocationManager = (LocationManager)paramContext.getSystemService(Context.LOCATION_SERVICE);
        Location localLocation = localLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (localLocation == null)
            localLocation = localLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        return localLocation;
    }

    private View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle, int paramInt)
    {
        View localView = paramLayoutInflater.inflate(paramInt, paramViewGroup, false);
        this.listView = ((ListView)localView.findViewById(R.id.listView1));
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        // storeName must be set before loadList runs, because the query filters on it.
        this.storeName = getArguments().getString("store");
        loadList(localView);
        this.listView.setOnItemClickListener(new TownItemClickListener(this));

        Tracker t = MyApp.getTracker();
        t.send(new HitBuilders.EventBuilder("UI", "FragmentItem").setLabel("FragmentItem").build());

        if (AdSettings.showBanner)
            addAdBanner(localView);

        return localView;
    }

    protected void loadList(View view)
    {
        if (this.database != null)
            this.database.db.close();
        this.database = new WowprimeDatabase(getActivity());
        // An empty id with a non-empty storeName takes the store=? branch of queryStores, ordered
        // by _id.
        Cursor localCursor = this.database.queryStores("", this.storeName);
        StoreListAdapter localAdapter = new StoreListAdapter(getActivity(), localCursor);
	listView.setAdapter(localAdapter);
    }

    protected void showItemMenu(int position)
    {
        // database is set by loadList during createView, before any tap can arrive.
        this.database.db.close();
        this.database = new WowprimeDatabase(getActivity());
        Cursor localCursor = this.database.queryStores("", this.storeName);
        // This is the same query and order as in loadList, so the position lands on the tapped row
        // while the data is unchanged.
        localCursor.moveToPosition(position);
        this.selectedId = localCursor.getString(localCursor.getColumnIndex("_id"));
        // For example, latitude "10.6" and longitude "20.3" give "10.6,20.3", which becomes daddr
        // in the navigation URL.
        this.coordinates = (localCursor.getString(localCursor.getColumnIndex("latitude")) + "," + localCursor.getString(localCursor.getColumnIndex("longitude")));
        this.labels.clear();
        this.labels.add(getString(R.string.addmy_favorite));
        this.labels.add(getString(R.string.open_mpa));
        this.labels.add("導航");
        // The order of the labels fixes the indexes TownDialogClickListener tests: 0 adds a
        // favorite, 1 opens the map, and 2 navigates.
        this.items = this.labels.toArray(new String[0]);
        // The dialog title is the store name and address joined by a space.
        new AlertDialog.Builder(getActivity()).setTitle(localCursor.getString(localCursor.getColumnIndex("name")) + " " + localCursor.getString(localCursor.getColumnIndex("address"))).setItems(this.items, new TownDialogClickListener(this)).setNegativeButton("取消", new TownDismissListener(this)).show();
        localCursor.close();
    }

    protected void addAdBanner(View view)
    {
        this.adView = new AdView(getActivity());
        this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        this.adView.setAdSize(AdSize.SMART_BANNER);

        ((LinearLayout)view.findViewById(R.id.linearLayout)).addView(this.adView);
        AdRequest localAdRequest = new AdRequest.Builder().build();
        this.adView.loadAd(localAdRequest);
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        return createView(paramLayoutInflater, paramViewGroup, paramBundle, R.layout.town);
    }

    @Override
    public void onDestroy()
    {
        // The banner and the database handle are released before the superclass teardown.
        if (this.adView != null)
            this.adView.destroy();
        if (this.database != null)
            this.database.db.close();

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (this.adView != null)
            this.adView.pause();

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (this.adView != null)
            this.adView.resume();

    }
}
