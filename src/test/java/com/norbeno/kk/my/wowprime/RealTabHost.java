/*
 * Extending ShadowViewGroup keeps TabHost's usual view-group shadowing, while the method-less Spec
 * leaves every TabSpec call to the real code.
 */
package com.norbeno.kk.my.wowprime;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's default TabHost shadow keeps tabs in a list of its own and never fills the
 * TabWidget. These empty shadows take its place (robolectric.properties), so the real TabHost
 * code runs as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
