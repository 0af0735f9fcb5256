/*
 * Cancel-button listener for FavoriteFragment's store menu; it only dismisses the dialog.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

class FavoriteDismissListener
    implements DialogInterface.OnClickListener
{
    final FavoriteFragment fragment;

    FavoriteDismissListener(FavoriteFragment paramFavoriteFragment)
    {
        this.fragment = paramFavoriteFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
