/*
 * Adapts store rows for a ListView. The constructor reads every cursor row into five parallel
 * lists and then closes the cursor, so later calls never touch the database. getView binds row i
 * from those lists into an item_list view, reusing recycled views through a StoreViewHolder stored
 * in the view's tag. getItemId returns the row's database _id.
 */
package com.norbeno.kk.my.wowprime;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StoreListAdapter extends BaseAdapter {
	/**
	 * Only used to create the LayoutInflater.
	 */
	private Context context;

	/**
	 * The five lists are parallel: index i in each describes the same cursor row, so they always
	 * have the same length.
	 */
	private ArrayList<String> names; // 店名
	private ArrayList<String> stores; // 分店
	private ArrayList<String> addresses; // 地址
	private ArrayList<String> telephones; // 電話
	private ArrayList<Integer> ids; // 資料庫索引

	private LayoutInflater inflater; // 用來產生列表項目畫面的 LayoutInflater
	private int lastPosition = 0; // List 讀取的位置

	// 將从資料庫取得的 分店資料，轉換為 ListView 的 Adapter 需要的數據
	public StoreListAdapter(Context androidContext, Cursor wowDataBaseCursor) {
		context = androidContext;

		// 為檢視器選擇之layout產生LayoutInflater
		inflater = LayoutInflater.from(context);

		// 初始化店家資料串列容器
		ids = new ArrayList<Integer>();
		stores = new ArrayList<String>();
		names = new ArrayList<String>();
		addresses = new ArrayList<String>();
		telephones = new ArrayList<String>();

		// 資料填充
		lastPosition = 0;
		// Positions the cursor on its first row; each pass of the loop reads one row and then
		// advances.
		wowDataBaseCursor.moveToFirst();
		// An empty cursor leaves all lists empty, so getCount returns 0.
		if (wowDataBaseCursor.getCount() > 0) {
			for (int i = 0; i < wowDataBaseCursor.getCount(); i++) {
				// 解離出各資料欄位
				ids.add(wowDataBaseCursor.getInt(wowDataBaseCursor
						.getColumnIndex("_id"))); // 資料庫索引
				stores.add(wowDataBaseCursor.getString(wowDataBaseCursor
						.getColumnIndex("store"))); // 分店
				names.add(wowDataBaseCursor.getString(wowDataBaseCursor
						.getColumnIndex("name"))); // 店名
				addresses.add(wowDataBaseCursor.getString(wowDataBaseCursor
						.getColumnIndex("address"))); // 地址
				telephones.add(wowDataBaseCursor.getString(wowDataBaseCursor
						.getColumnIndex("tel"))); // 電話
				wowDataBaseCursor.moveToNext();
			}
		}

		// The adapter closes the cursor it receives, so the caller must not use that cursor
		// afterwards.
		wowDataBaseCursor.close();
	}

	@Override
	public int getCount() {
		// Every row adds exactly one id, so this is the row count.
		return ids.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns a newly inflated row view rather than a data object.
		return getView(i, null, null);
	}

	@Override
	public long getItemId(int i) {
		// Returns the database _id for position i, e.g. a row with _id 7 returns 7.
		return ids.get(i).intValue();
	}

	@Override
	public View getView(int i, View view, ViewGroup group) {
		StoreViewHolder viewHolder; // 自訂的ViewHolder，用來儲存資料
		// 確認檢視器是否重複使用，是的話不需要再重產生一次
		if (view == null) {
			// Inflated with no parent; the ListView attaches the returned view itself.
			view = inflater.inflate(R.layout.item_list, null);

			// 建立ViewHolder物件，並且設定相關欄位
			viewHolder = new StoreViewHolder();
			viewHolder.idView = (TextView) view.findViewById(R.id.txt_id);
			viewHolder.storeView = (TextView) view.findViewById(R.id.txt_store);
			viewHolder.nameView = (TextView) view.findViewById(R.id.txt_name);
			viewHolder.addressView = (TextView) view
					.findViewById(R.id.txt_address);
			viewHolder.telView = (TextView) view.findViewById(R.id.txt_tel);
			// The holder is stored in the tag so a recycled view skips the findViewById lookups.
			view.setTag(viewHolder);
		} else {
			viewHolder = (StoreViewHolder) view.getTag();
			// 取出原先存放在 view 物件的資料得到 store view holder
		}

		// A recycled view still has its previous row's text, so every field is rewritten here.
		viewHolder.idView.setText(Integer.toString(ids.get(i).intValue()));
		viewHolder.storeView.setText(stores.get(i));
		viewHolder.nameView.setText(names.get(i));
		viewHolder.addressView.setText(addresses.get(i));
		// Telephone "02-1234" is shown as "Tel:02-1234(請注意區碼)".
		viewHolder.telView.setText("Tel:" + telephones.get(i) + "(請注意區碼)");
		// INVISIBLE hides the id but, unlike GONE, keeps its space in the layout.
		viewHolder.idView.setVisibility(View.INVISIBLE);

		return view;
	}
}
