/*
 * Dialog click handler that keeps a FragmentTabs reference and does nothing on click.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

class SkipClickListener implements DialogInterface.OnClickListener {
	final FragmentTabs tabs;
	
	SkipClickListener(FragmentTabs tabs){
		this.tabs = tabs;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
