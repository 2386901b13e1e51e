/*
 * Holds one RateDialog and reads that dialog's activity and message fields each time it is
 * clicked, so it sends whatever message the dialog holds at that moment.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.Intent;
import android.view.View;

/**
 * Share handler: shares the dialog's message as plain text through a chooser, then dismisses the
 * rate dialog.
 */
class ShareClickListener implements View.OnClickListener {
	final RateDialog dialog;

	ShareClickListener(RateDialog dia) {
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// The plain-text type with subject and text extras is what lets apps that accept
		// ACTION_SEND text be offered.
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				dialog.activity.getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, dialog.message);
		// createChooser makes the system ask which app to use on every share instead of going
		// straight to a default.
		dialog.activity.startActivity(Intent.createChooser(shareIntent,
				"Select email application."));
		// The dialog closes after the chooser is launched, so one tap both shares and closes it.
		dialog.dismiss();
	}
}
