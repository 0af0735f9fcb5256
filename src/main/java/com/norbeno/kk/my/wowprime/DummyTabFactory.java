/*
 * Hands TabHost a new blank View for every tab, ignoring the tag, so each tab has content without
 * inflating any layout.
 */
package com.norbeno.kk.my.wowprime;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view; TabManager shows the tab's fragment in its own container.
 */
class DummyTabFactory implements TabHost.TabContentFactory {

	final Context context;

	DummyTabFactory(Context context){
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(context);
	}
}
