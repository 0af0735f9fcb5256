/*
 * Both switches copy Constants.ENABLED, so that one constant turns every ad on or off.
 */
package com.norbeno.kk.my.wowprime;

/**
 * Switches for the banner in each store list and the interstitial shown at start.
 */
public class AdSettings {

    public static final boolean showBanner = Constants.ENABLED;
    public static final boolean showInterstitial = Constants.ENABLED;
}
