/*
 * Builds the store map view: it queries WowprimeDatabase for stores (filtered by the "_id"
 * fragment argument), adds one icon marker per row, then centres on the last known position and
 * draws a "我在這裡" marker there. Each view creation also registers locationListener for GPS updates
 * (at least 1000 ms and 1 m apart) and sends a tracker event. MarkerInfoAdapter writes the clicked
 * store's details into markerTitle, phoneLine, markerId and destination; MarkerClickHandler and
 * PhoneOptionListener then read them. onDestroyView unregisters the listener, removes the embedded
 * map fragment and clears map, so the next view gets a fresh map and markers.
 */
package com.norbeno.kk.my.wowprime;

import android.content.Context;
import android.database.Cursor;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapFragment extends Fragment {
	// 地圖物件
	GoogleMap map;
	// Store資料內容
	WowprimeDatabase storeDb;
	/**
	 * Title of the last marker whose info window was built; a title ending in "我在這裡" makes
	 * MarkerClickHandler ignore the click.
	 */
	String markerTitle = "";
	/**
	 * Phone line of the last opened store, such as "電話:02-1234"; it becomes item 0 of the options
	 * dialog.
	 */
	String phoneLine = "";
	/**
	 * Passed to queryStores as the store filter; it stays empty when the fragment has no
	 * arguments.
	 */
	String storeId = "";
	/**
	 * After createMapView these hold the coordinates of the last store row read, because the
	 * location code below uses its own local variables.
	 */
	double longitude;
	double latitude;
	// 點擊marker之後會拉出的對話窗選項
	ArrayList<String> menuItems = new ArrayList<String>();
	/**
	 * Array copy of menuItems handed to the dialog; PhoneOptionListener selects its action by
	 * index (0 call, 1 favourite, otherwise navigate).
	 */
	String[] dialogItems;
	// 從 Marker 取出的資料內容
	String markerId="";
	/**
	 * Store coordinates as "latitude,longitude", used as the daddr of the navigation URL.
	 */
	String destination="";

	// 我自己的位置
	private Marker myMarker;

	/** Call this to find the most recent location */
	Location findLastKnownLocation(Context context) {
		// 取得系統定位服務
		LocationManager locationManager = (LocationManager) (context
				.getSystemService(Context.LOCATION_SERVICE));
		// 先取 GPS 的位置，沒有再取網路定位的位置
		Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// GPS has priority; the network fix is only a fallback, and the result can still be null
		// when neither provider has a fix.
		if (loc == null)
			loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		return loc;
	}

	// GPS定位監聽器
	private String providerName;
	private final String logTag = "=== Map Demo ==>";
	/**
	 * The same instance must be passed to requestLocationUpdates and removeUpdates, or the updates
	 * keep arriving after the view is destroyed.
	 */
	LocationListener locationListener = new LocationUpdateListener(this);
	GpsStatus.Listener gpsListener = new GpsEventLogger(this);

	// 畫面產生方法，fragment藉由此一方法產生畫面上可見的view物件
	private View createMapView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int ResId) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(ResId, container, false);

		// Store ID
		try {
			// With no arguments getArguments() returns null, and the exception is swallowed so
			// storeId keeps its previous value.
			storeId = getArguments().getString("_id");
		} catch (Exception e) {
			// Store ID 被帶入空字串
		}
		
		// 開啟店家資料庫
		storeDb = new WowprimeDatabase(getActivity());

		// SupportMapFragment實作Google Map的fragment。SupportMapFragment是using為顯示在v4 fragment的地圖
		if (map == null) {
			// Markers are added only while map is null, that is once per view lifetime; getMap can
			// return null, in which case no markers or camera move happen.
			map = ((SupportMapFragment) this.getActivity().getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// 增加各商店的位置點
			if (map != null) {
				// 設定自訂的InfoWindow
				map.setInfoWindowAdapter(new MarkerInfoAdapter(this));
				// 啟動地圖的類型，有一般地圖、衛星空照、地型等地圖的類型
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

				// 撈出 GPS 座標
				Cursor store = storeDb.queryStores(storeId, "");
				// The activity now manages the cursor's lifecycle, so it is not closed here.
				this.getActivity().startManagingCursor(store);
				// The cursor must be positioned on the first row before reading; each pass then
				// reads one row and advances with moveToNext.
				store.moveToFirst();
				// 解離出各資料欄位
				for (int i = 0; i < store.getCount(); i++) {
					String _id = store.getString(store.getColumnIndex("_id"));
					String storeCode = store.getString(store
							.getColumnIndex("code"));
					String storeName = store.getString(store
							.getColumnIndex("store"));
					String name = store.getString(store
							.getColumnIndex("name"));
					String address = store.getString(store
							.getColumnIndex("address"));
					String tel = store.getString(store.getColumnIndex("tel"));

					// Coordinates are stored as text, so a non-numeric value throws
					// NumberFormatException and stops the marker loop.
					longitude = Double.parseDouble(store.getString(store
							.getColumnIndex("longitude")));
					latitude = Double.parseDouble(store.getString(store
							.getColumnIndex("latitude")));

					// 地圖座標點
					LatLng point = new LatLng(latitude, longitude);
					// 根據不同分店，使用不同marker圖示
					int idx = Integer.valueOf(storeCode);
					// The store code indexes this twelve-icon table, so codes must be 0 to 11:
					// code "3" gives mapmarker3, while code "12" throws
					// ArrayIndexOutOfBoundsException.
					int[] resources = { R.drawable.mapmarker0,
							R.drawable.mapmarker1, R.drawable.mapmarker2,
							R.drawable.mapmarker3, R.drawable.mapmarker4,
							R.drawable.mapmarker5, R.drawable.mapmarker6,
							R.drawable.mapmarker7, R.drawable.mapmarker8,
							R.drawable.mapmarker9, R.drawable.mapmarker10,
							R.drawable.mapmarker11 };
					BitmapDescriptor mapIcon = BitmapDescriptorFactory
							.fromResource(resources[idx]); // 取得marker圖片

					// Marker產生
					MarkerOptions marker = new MarkerOptions()
							.position(point) // marker位置，
							.title(storeName + " " + name) // Marker標題文字
							.snippet(
									"地址:" + address + "\n電話:" + tel
											+ "\n點擊進入導航\n" + latitude
											+ "\n" + longitude + "\nID:" + _id) // Marker下方文字說明
							.icon(mapIcon);

					// The snippet lines are address, phone, prompt, latitude, longitude,
					// "ID:"+_id; MarkerInfoAdapter reads them by position from the end, so this
					// order must not change.
					map.addMarker(marker); // 將產生的Marker加入地圖
					store.moveToNext();
				}
				
				// 轉乘目前所在位置
				Location loc = findLastKnownLocation(getActivity());
				// 如果有取得定位資訊
				if (loc != null) {
					// These locals shadow the latitude and longitude fields, which keep the last
					// store's values.
					double latitude = loc.getLatitude();
					double longitude = loc.getLongitude();

					// 移動Camera
					moveCamera(latitude, longitude);
					// 更新自己的位置標誌
					updateMyMarker(latitude, longitude);
				}
			}
			
		}

		// 地圖畫面存在時，持續以定位更新自己的位置標誌
		providerName = LocationManager.GPS_PROVIDER;
		((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))
				.requestLocationUpdates(providerName, 1000, 1, locationListener);

		// Records a "FragmentMap" UI event every time the view is created, whether or not a map
		// was obtained.
		MyApp.getTracker().send(new HitBuilders.EventBuilder("UI", "FragmentMap")
				.setLabel("FragmentMap").build());

		return v;

	}

	/** Update the on-screen display based on latest change in location */
	void updateLocationInfo(Location loc) {
		// If the location has a value and there is a map, use it to update the UI.
		if (loc != null && map != null) {
			// 由於定位的方式 可能有GPS或是Cell Tower
			// 但是會以 comment的形式在地圖上 標記我在哪個位置
			// 以便區隔出 哪個是商店的位置

			updateMyMarker(loc.getLatitude(), loc.getLongitude());
		}
	}

	// 更新定位點
	private void updateMyMarker(double latitude, double longitude) {
		// Removing the previous marker first keeps exactly one self-position marker on the map.
		if (myMarker != null)
			myMarker.remove();
		MarkerOptions markerOp = new MarkerOptions();
		markerOp.position(new LatLng(latitude, longitude));
		markerOp.title("我在這裡");
		// Callers must ensure map is non-null: updateLocationInfo checks it, and createMapView
		// calls this only inside its map != null block.
		myMarker = map.addMarker(markerOp);
	}

	// 根據經緯度，移動地圖上的Camera物件
	private void moveCamera(double latitude, double longitude) {
		// 將鏡頭移動到制定的經緯度，並且進行zoom設定
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target( // 版戶的視角位置，由經緯度組成的座標點
						new LatLng(latitude, longitude))
				.zoom(16) // 縮放倍數，倍數越大，地圖看起來越小，最大沒有限制(基本上是20)
				.build();
		// Animates rather than jumps to the target at zoom level 16.
		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 對於GooleMapFragment來說，此為用於產生fragment view使用的方法
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// Every view uses the mymap layout, which must contain the SupportMapFragment with id map
		// that createMapView looks up.
		return createMapView(inflater, container, savedState,
				R.layout.mymap);
	}

	// 畫面被銷毀時，移除地圖元件
	@Override
	public void onDestroyView() {
		// Location updates are stopped here so a destroyed view no longer receives position
		// changes.
		super.onDestroyView();
		((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))
				.removeUpdates(locationListener);
		
		// The map fragment is removed so the next createMapView finds a fresh SupportMapFragment
		// instead of the old one with its markers.
		Fragment f = getFragmentManager()
		        .findFragmentById(R.id.map);
		
		if (f != null) 
		    getFragmentManager().beginTransaction().remove(f).commit();
		// 下次產生畫面時，重新取得新的地圖並加上標記
		map = null;

	}
}
