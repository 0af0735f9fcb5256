package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

/**
 * Confirms the exit dialog: closes the activity.
 */
class MenuExitConfirmListener implements DialogInterface.OnClickListener {
	
	final FragmentTabs tabs;
	
	MenuExitConfirmListener(FragmentTabs tabs){
		this.tabs = tabs;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		tabs.finish();
	}
}
