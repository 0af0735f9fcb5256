/*
 * Supplies the content of marker info windows and records the shown store's details on the
 * MapFragment. For store markers it splits the snippet into lines and shows only the address,
 * phone and prompt, hiding the coordinates and ID. It stores the phone line, ID line and "lat,lng"
 * destination for the click handlers. Every call registers a new MarkerClickHandler as the map's
 * info window click listener.
 */
package com.norbeno.kk.my.wowprime;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;

// 自訂義replaceInfoWindow內容
class MarkerInfoAdapter implements InfoWindowAdapter {

	final MapFragment owner;
	
	MarkerInfoAdapter(MapFragment owner){
		this.owner = owner;
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		// The view is inflated with no parent, because the map renders it rather than placing it
		// in a layout.
		View v = owner.getActivity().getLayoutInflater().inflate(
				R.layout.info_window_layout, null);

		TextView tvTitle = ((TextView) v.findViewById(R.id.mTitle));
		TextView tvMessage = ((TextView) v.findViewById(R.id.mMessage));

		// Store名稱
		tvMessage.setText("");
		tvTitle.setText(marker.getTitle()); // Marker標題文字
		// markerTitle records which marker's window is showing; MarkerClickHandler uses it to skip
		// the self-position marker.
		owner.markerTitle = marker.getTitle(); // 取得標題以應用於ClickListener

		// The self-position marker has no snippet, so this parsing is skipped for it and the
		// previous store's fields are left unchanged.
		if (!owner.markerTitle.endsWith("我在這裡")) { // 確認是否由自身位置
			// Lines are counted from the end, so an address that contains line breaks does not
			// shift them: "地址:A\n電話:02\n點擊進入導航\n25.0\n121.5\nID:7" shows only its first three
			// lines.
			String[] snippet = marker.getSnippet().split("\n");
			// 顯示Marker訊息
			tvMessage.setText(marker.getSnippet()
					// 隱藏Marker ID
					.replace("\n" + snippet[snippet.length - 1], "")
					// 隱藏經度
					.replace("\n" + snippet[snippet.length - 2], "")
					// 隱藏緯度
					.replace("\n" + snippet[snippet.length - 3], ""));
			// The fifth line from the end is the phone line, e.g. "電話:02".
			owner.phoneLine = snippet[snippet.length - 5];
			// Kept as "ID:7"; PhoneOptionListener splits it on ':' to get the database id.
			owner.markerId = snippet[snippet.length - 1];
			// Latitude then longitude, e.g. "25.0,121.5", which becomes the navigation
			// destination.
			owner.destination = snippet[snippet.length - 3] + ","
					+ snippet[snippet.length - 2];
		}

		// 點擊Marker的InfoWindow彈出電話按鈕選框
		owner.map.setOnInfoWindowClickListener(new MarkerClickHandler(this));

		return v;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes the map draw its default window frame around the view from
		// getInfoContents.
		return null;
	}
}
