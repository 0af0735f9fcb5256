/*
 * Logs GPS status events while registered as a GpsStatus.Listener: first fix, satellite status,
 * start and stop are each written under the log tag "TAG". Any other event code matches no case
 * and is not logged. MapFragment creates one instance as gpsListener and passes itself as owner,
 * which is only stored.
 */
package com.norbeno.kk.my.wowprime;

import android.location.GpsStatus;
import android.util.Log;

/* Listen for GPS status reports */
class GpsEventLogger implements GpsStatus.Listener {
	final MapFragment owner;
	
	GpsEventLogger(MapFragment owner){
		this.owner = owner;
	}

	@Override
	public void onGpsStatusChanged(int e) {
		switch (e) {
		case GpsStatus.GPS_EVENT_FIRST_FIX:    // 定位被第一次修復
			Log.d("TAG", "GPS_EVENT_FIRST_FIX");
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:   // 衛星狀態更新
			Log.d("TAG", "GPS_EVENT_SATELLITE_STATUS");
			break;
		case GpsStatus.GPS_EVENT_STARTED:      // GPS開始
			Log.d("TAG", "GPS_EVENT_STARTED");
			break;
		case GpsStatus.GPS_EVENT_STOPPED:     // 當GPS被stop的時候發出的
			Log.d("TAG", "GPS_EVENT_STOPPED");
			break;
		}
	}
}
