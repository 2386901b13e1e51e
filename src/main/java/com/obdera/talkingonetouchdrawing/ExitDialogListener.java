/*
 * Dialog button handler that dismisses the dialog, then finishes the static
 * TalkingonetouchdrawingActivity.instance rather than the stored activity field.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final TalkingonetouchdrawingActivity activity;
	
	ExitDialogListener(TalkingonetouchdrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TalkingonetouchdrawingActivity.instance.finish();
	}

}
