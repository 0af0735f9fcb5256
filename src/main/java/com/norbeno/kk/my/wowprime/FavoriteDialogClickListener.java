/*
 * Handles the two-item menu that FavoriteFragment shows for a favorite store. Item 0 clears that
 * store's favorite flag and reloads the list. Any other index opens a MapFragment for the store
 * over the activity content, with a back-stack entry. It reads selectedId, city and town straight
 * from the fragment, so showItemMenu must have set selectedId first.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;
import android.os.Bundle;

class FavoriteDialogClickListener
    implements DialogInterface.OnClickListener
{
    final FavoriteFragment fragment;

    FavoriteDialogClickListener(FavoriteFragment paramFavoriteFragment)
    {
        this.fragment = paramFavoriteFragment;
    }

    /**
     * which is the item index from showItemMenu's labels.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        if (which == 0)
        {
            // An empty value no longer matches favorite='Y' in queryFavorites, and loadList then
            // queries again, so the row drops out of the list.
            this.fragment.database.updateFavorite(this.fragment.selectedId, "");
            this.fragment.loadList();
        }
        else
        {
            MapFragment localFragment = new MapFragment();
            Bundle localBundle = new Bundle();
            // The map gets the selected _id; city and town stay empty, as queryFavorites selects neither.
            localBundle.putString("_id", this.fragment.selectedId);
            localBundle.putString("city_name", this.fragment.city);
            localBundle.putString("town_name", this.fragment.town);
            localFragment.setArguments(localBundle);
            // Because of the back-stack entry, the back key in FragmentTabs pops this map instead
            // of asking whether to exit.
            this.fragment.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, localFragment).addToBackStack(null).commit();
        }
    }
}
