/*
 * Lists the stores marked as favorite, and a tap opens a menu to unmark the store or show it on a
 * map. Each list load and each tap closes the current WowprimeDatabase handle and opens a new one,
 * and FavoriteDialogClickListener later uses that handle for its update. createView wires up the
 * list, sends an analytics event and adds a banner when AdSettings allows it. The lifecycle
 * methods pause, resume and destroy that banner, and onDestroy also closes the database.
 */
package com.norbeno.kk.my.wowprime;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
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

public class FavoriteFragment extends Fragment
{
    private AdView adView;
    String[] choices = new String[1];
    /**
     * city and town are never changed in this class; they are only passed on to MapFragment as
     * arguments.
     */
    String city = "";
    WowprimeDatabase database;
    String[] items;
    ArrayList<String> labels = new ArrayList<String>();
    private ListView listView;

    /**
     * Set by showItemMenu from the tapped row's _id and read by FavoriteDialogClickListener when a
     * menu item is chosen.
     */
    String selectedId;
    String town = "";

    private View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle, int paramInt)
    {
        View localView = paramLayoutInflater.inflate(paramInt, paramViewGroup, false);
        this.listView = ((ListView)localView.findViewById(R.id.listView1));
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        // loadList sets an adapter on listView, so it has to run after listView is assigned above.
        loadList();
        this.listView.setOnItemClickListener(new FavoriteItemClickListener(this));

        Tracker t = MyApp.getTracker();
        t.send(new HitBuilders.EventBuilder("UI", "FragmentFavorite").setLabel("FragmentFavorite").build());

        if (AdSettings.showBanner)
            addAdBanner(localView);

        return localView;
    }

    protected void loadList()
    {
        // The previous handle is closed before a new one replaces it, so each reload leaves no old
        // connection open.
        if (this.database != null)
            this.database.db.close();
        // Constructing WowprimeDatabase can copy the bundled database file when the stored version
        // differs.
        this.database = new WowprimeDatabase(getActivity());
        Cursor localCursor = this.database.queryFavorites();
        // The adapter takes the cursor, which is not closed here.
        StoreListAdapter localAdapter = new StoreListAdapter(getActivity(), localCursor);
        this.listView.setAdapter(localAdapter);
    }

    protected void showItemMenu(int position)
    {
        // database is first set by loadList during createView, and list taps can only arrive after
        // that, so it is non-null here.
        this.database.db.close();
        this.database = new WowprimeDatabase(getActivity());
        Cursor localCursor = this.database.queryFavorites();
        // The query repeats loadList's order by _id, so position 2 selects the third favorite,
        // provided the rows have not changed in between.
        localCursor.moveToPosition(position);
        this.selectedId = localCursor.getString(localCursor.getColumnIndex("_id"));
        this.labels.clear();
        this.labels.add(getString(R.string.delmy_favorite));
        this.labels.add(getString(R.string.open_mpa));
        // The order of the labels fixes the indexes that FavoriteDialogClickListener tests: 0
        // unmarks the store, 1 opens the map.
        this.items = this.labels.toArray(new String[0]);
        new AlertDialog.Builder(getActivity()).setTitle(localCursor.getString(localCursor.getColumnIndex("name"))).setItems(this.items, new FavoriteDialogClickListener(this)).setNegativeButton("取消", new FavoriteDismissListener(this)).show();
        // The title and selectedId are read before the cursor is closed; the dialog keeps only
        // strings.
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
        return createView(paramLayoutInflater, paramViewGroup, paramBundle, R.layout.favorite);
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
