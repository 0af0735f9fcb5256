/*
 * Relays LocationManager callbacks to one MapFragment. Each new fix and each provider shutdown
 * reach updateLocationInfo. Enabling a provider is ignored, and status changes only go to the
 * verbose log.
 */
package com.norbeno.kk.my.wowprime;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

/* Listen for location updates - need to call updateLocationInfo() to
 * keep onscreen display current
 * 當地點改變時，偵測狀態的動作
 */
class LocationUpdateListener implements LocationListener {
	/**
	 * Forwards location fixes to the owning MapFragment so the own-position marker follows the
	 * device.
	 */
	final MapFragment owner;
	
	LocationUpdateListener(MapFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onProviderDisabled(String provider) {
		// A null location makes updateLocationInfo do nothing, so the last own-position marker
		// stays on the map.
		owner.updateLocationInfo(null);
	}

	/**
	 * Nothing is done here; fixes from a provider that comes back still arrive through
	 * onLocationChanged.
	 */
	@Override
	public void onProviderEnabled(String provider) {
		// ignore
	}

	/**
	 * The fix is passed on unchanged, so MapFragment alone decides how the own-position marker
	 * moves.
	 */
	@Override
	public void onLocationChanged(Location loc) {
		// do something with the location data
		owner.updateLocationInfo(loc);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Status changes are only logged. Unknown codes are ignored.
		switch (status) {
		case LocationProvider.OUT_OF_SERVICE:
			// All three messages share this tag, so filtering the log on it shows every status
			// change.
			Log.v("=== Map Demo ==>", "Status Changed: Out of Service");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			Log.v("=== Map Demo ==>", "Status Changed: Temporarily Unavailable");
			break;
		case LocationProvider.AVAILABLE:
			Log.v("=== Map Demo ==>", "Status Changed: Available");
			break;
		}
	}
}
