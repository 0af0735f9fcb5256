/*
 * Passes a tap on the store list to TownFragment.showItemMenu as a row position.
 */
package com.norbeno.kk.my.wowprime;

import android.view.View;
import android.widget.AdapterView;

class TownItemClickListener
    implements AdapterView.OnItemClickListener
{
    final TownFragment fragment;

    TownItemClickListener(TownFragment paramTownFragment)
    {
        this.fragment = paramTownFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.fragment.showItemMenu(position);
    }
}
