/*
 * Ad listener that, when an ad has finished loading, asks the given FragmentTabs to show its
 * interstitial ad.
 */
package com.norbeno.kk.my.wowprime;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
	
	final FragmentTabs tabs;
	
	AdLoadedListener(FragmentTabs tabs){
		super();
		this.tabs = tabs;
	}
	    
	@Override
	public void onAdLoaded() {
			tabs.showInterstitialAd();
		}
	}
