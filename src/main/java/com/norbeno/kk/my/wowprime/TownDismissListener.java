/*
 * Cancel-button listener for TownFragment's store menu; it only dismisses the dialog.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

class TownDismissListener
    implements DialogInterface.OnClickListener
{
    final TownFragment fragment;

    TownDismissListener(TownFragment paramTownFragment)
    {
        this.fragment = paramTownFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
