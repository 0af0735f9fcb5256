/*
 * Dialog click handler whose onClick does nothing, so a button wired to it just lets the dialog
 * close.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
	
	final FragmentTabs tabs;
	
	IgnoreClickListener(FragmentTabs tabs){
		this.tabs = tabs;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
