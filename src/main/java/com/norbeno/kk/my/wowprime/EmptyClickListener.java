/*
 * Dialog button listener with an empty body, for buttons that only need to close their dialog.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

class EmptyClickListener
    implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
