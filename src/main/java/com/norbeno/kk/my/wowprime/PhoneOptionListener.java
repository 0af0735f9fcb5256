/*
 * Carries out the option chosen in the store dialog built by MarkerClickHandler. It reads the
 * state MarkerInfoAdapter left on the MapFragment. Index 0 dials the phone line, 1 marks the store
 * as favourite in the database, and any other index opens directions in the Maps app from the last
 * known position. For example, a phone line "電話:02-1234" becomes the URI "tel:02-1234".
 */
package com.norbeno.kk.my.wowprime;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

class PhoneOptionListener implements DialogInterface.OnClickListener {
	
	final MarkerClickHandler parent;
	
	PhoneOptionListener(MarkerClickHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// These are the items from the dialog just shown, so which indexes them directly.
		String[] items = parent.infoAdapter.owner.dialogItems;
		if (which == 0) { // 撥打電話
			// A store with an empty phone line shows a message instead of dialling.
			if (!items[which].equals("")) {
				try {
					// ACTION_CALL dials without further confirmation and needs the CALL_PHONE
					// permission.
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + items[which].replace("電話:", "")));
					parent.infoAdapter.owner.startActivity(intent);
				} catch (android.content.ActivityNotFoundException ex) {
					// A missing dialler is logged and does not stop the app.
					Log.e("wowprime", "Call failed", ex);
				}
			} else {
				// Shown when no phone number is available for the store.
				AppUtils.showMessage(parent.infoAdapter.owner.getActivity(), "無法撥號",
						"無電話號碼");
			} // 無法撥打電話
		} else if (which == 1) {
			// 加入我的最愛
			String[] id = parent.infoAdapter.owner.markerId.split(":");
			// 將此商店設為我的最愛
			parent.infoAdapter.owner.storeDb.updateFavorite(id[1], "Y");
		} else {
			// 以選擇的地點導航
			Location loc = parent.infoAdapter.owner.findLastKnownLocation(parent.infoAdapter.owner.getActivity());
			// 如果有取得定位資訊
			if (loc != null) {
				// Navigation needs a current fix; with no last known location the click does
				// nothing.
				double latitude = loc.getLatitude();
				double longitude = loc.getLongitude();
				// 起始點座標
				String saddr = latitude + "," + longitude;

				// 導航路線
				String uriS = "http://maps.google.com/maps?f=d&saddr=" + saddr
						+ "&daddr=" + parent.infoAdapter.owner.destination + "&hl=tw";
				// Example: saddr "25.03,121.56" and destination "25.0,121.5" give
				// ...saddr=25.03,121.56&daddr=25.0,121.5&hl=tw.
				Uri uri = Uri.parse(uriS);
				Intent intentMap = new Intent(Intent.ACTION_VIEW, uri); // 啟動Google Maps軟體
				// The explicit class name makes the intent open the Google Maps app rather than a
				// browser chooser.
				intentMap.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
				parent.infoAdapter.owner.startActivity(intentMap);
			}
		}
	}
}
