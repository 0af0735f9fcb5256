/*
 * The button index is ignored, so the listener finishes the activity on whichever dialog button it
 * is set on.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

/**
 * Confirms the exit dialog: closes the activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final FragmentTabs tabs;
	
	ExitConfirmListener(FragmentTabs tabs){
		this.tabs = tabs;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		tabs.finish();
	}
}
