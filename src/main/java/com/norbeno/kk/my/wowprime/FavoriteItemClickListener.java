/*
 * Passes a tap on the favorites list to FavoriteFragment.showItemMenu as a row position; the view
 * and the row id are not used.
 */
package com.norbeno.kk.my.wowprime;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener
    implements AdapterView.OnItemClickListener
{
    final FavoriteFragment fragment;

    FavoriteItemClickListener(FavoriteFragment paramFavoriteFragment)
    {
        this.fragment = paramFavoriteFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.fragment.showItemMenu(position);
    }
}
