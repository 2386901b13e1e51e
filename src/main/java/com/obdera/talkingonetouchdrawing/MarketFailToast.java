/*
 * Runnable that shows a long Toast saying no app market is installed; MoreLayer posts it to the UI
 * thread when opening a market link throws.
 */
package com.obdera.talkingonetouchdrawing;

import android.widget.Toast;

class MarketFailToast implements Runnable {
	final MoreLayer moreLayer;

	MarketFailToast(MoreLayer moreLayer) {
		this.moreLayer = moreLayer;
	}

	@Override
	public void run() {

		Toast.makeText(org.cocos2d.d.c.e().b(),
				"You do not have install the app market", Toast.LENGTH_LONG).show();

	}
}
