/*
 * Dialog button handler that only closes its dialog; MarkerClickHandler attaches it as the cancel
 * button of the store options dialog.
 */
package com.norbeno.kk.my.wowprime;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	
	final MarkerClickHandler parent;
	
	DismissListener(MarkerClickHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
