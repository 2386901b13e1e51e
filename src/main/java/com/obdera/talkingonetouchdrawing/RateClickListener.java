/*
 * Click handler for the dialog's rate button: it opens the market details page for this app's
 * package, ignores any failure to start it, and then dismisses the dialog in both cases.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
	final RateDialog dialog;

	RateClickListener(RateDialog dia) {
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://details?id="
					+ dialog.getContext().getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);

			dialog.activity.startActivity(it);
		} catch (Exception e) {
			// nothing to do
		}
		dialog.dismiss();
	}
}
