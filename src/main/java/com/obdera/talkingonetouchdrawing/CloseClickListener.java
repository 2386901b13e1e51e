/*
 * Click handler that dismisses the RateDialog it was built with; RateDialog attaches one to its
 * close button.
 */
package com.obdera.talkingonetouchdrawing;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final RateDialog dialog;

	CloseClickListener(RateDialog dia) {
		dialog = dia;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}
}
