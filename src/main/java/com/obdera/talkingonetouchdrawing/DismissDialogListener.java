/*
 * Dialog button handler whose click only closes the dialog that raised it, leaving the activity
 * running.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener  {

	final TalkingonetouchdrawingActivity activity;
	
	DismissDialogListener(TalkingonetouchdrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
