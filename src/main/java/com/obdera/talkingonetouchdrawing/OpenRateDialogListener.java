/*
 * Handles a dialog button press: it dismisses the pressed dialog, then builds a RateDialog from
 * the value org.cocos2d.d.c.e().b() returns and shows it. The which argument is never read, so any
 * button wired to it behaves the same.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.DialogInterface;

class OpenRateDialogListener implements android.content.DialogInterface.OnClickListener {

	final TalkingonetouchdrawingActivity activity;
	
	OpenRateDialogListener(TalkingonetouchdrawingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		org.cocos2d.d.c director = org.cocos2d.d.c.e();
	   
		// The rate dialog opens only after the clicked dialog has been dismissed.
		RateDialog rd = new RateDialog(director.b());
		rd.show();
		
	}

}
