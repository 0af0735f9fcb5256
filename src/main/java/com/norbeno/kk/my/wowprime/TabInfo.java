/*
 * Holds one tab's tag, fragment class and arguments; only the fragment field can change after
 * construction.
 */
package com.norbeno.kk.my.wowprime;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo
{
    final Bundle args;
    final Class<?> clazz;
    Fragment fragment;
    final String tag;

    TabInfo(String tag, Class<?> clazz, Bundle args)
    {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
