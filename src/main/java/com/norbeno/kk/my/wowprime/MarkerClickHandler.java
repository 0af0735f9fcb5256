/*
 * Handles a click on a store's info window by offering three actions: call, add to favourites and
 * navigate. It reads the state MarkerInfoAdapter stored on the MapFragment, rebuilds menuItems and
 * dialogItems from it, and shows an AlertDialog whose items go to PhoneOptionListener and whose
 * cancel button goes to DismissListener. Clicks on the self-position marker are ignored.
 */
package com.norbeno.kk.my.wowprime;

import android.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

class MarkerClickHandler implements OnInfoWindowClickListener {

	/**
	 * The adapter is kept so the listeners created here can reach the MapFragment through
	 * infoAdapter.owner.
	 */
	final MarkerInfoAdapter infoAdapter;
	
	MarkerClickHandler(MarkerInfoAdapter infoAdapter){
		this.infoAdapter = infoAdapter;
	}
	
	/**
	 * The decision uses owner.markerTitle, set when the info window was last built, rather than
	 * the marker argument.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		// 如果是自身的標記，就不出發任何動作
		if (!infoAdapter.owner.markerTitle.endsWith("我在這裡")) {
			// 彈出對話框列出選項
			// 選項有 電話, 將此店設為我的最愛, 導航

			// 選項陣列 (string.xml)
			infoAdapter.owner.menuItems.clear();
			// Item order must match PhoneOptionListener's index checks: 0 is the phone line, 1 the
			// favourite entry, 2 navigation.
			infoAdapter.owner.menuItems.add(infoAdapter.owner.phoneLine);
			infoAdapter.owner.menuItems.add(infoAdapter.owner.getString(R.string.addmy_favorite));
			infoAdapter.owner.menuItems.add("導航");
			// The array is stored on the owner so PhoneOptionListener can map the clicked index
			// back to its text.
			infoAdapter.owner.dialogItems = infoAdapter.owner.menuItems.toArray(new String[0]);

			// 產生對話窗
			new AlertDialog.Builder(infoAdapter.owner.getActivity())
					// 對話窗標題
					.setTitle("撥打電話")
					// 列出選項與點選結果 - 電話、導航
					.setItems(infoAdapter.owner.dialogItems,
							new PhoneOptionListener(this))
					// 設定不動作按鈕
					.setNegativeButton("取消", new DismissListener(this))
					// 產生對話窗
					.show();
		}
	}
}
