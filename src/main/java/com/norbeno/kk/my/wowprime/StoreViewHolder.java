package com.norbeno.kk.my.wowprime;

import android.widget.TextView;

// 自訂類別，目的為ViewHolder，用來儲存欲顯示在畫面上的資料，避免每次重繪後view動作都要重置一次的麻煩
class StoreViewHolder {
	/**
	 * Filled once per inflated row in StoreListAdapter.getView and reused through the view tag.
	 */
	TextView idView; // 店家資料庫索引
	TextView storeView; // 分公司名稱
	TextView nameView; // 店家名稱
	TextView addressView; // 地址
	TextView telView; // 電話
}
