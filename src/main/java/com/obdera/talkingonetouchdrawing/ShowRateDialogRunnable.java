/*
 * Runnable that creates and shows a RateDialog; MenuLayer posts it with runOnUiThread.
 */
package com.obdera.talkingonetouchdrawing;

class ShowRateDialogRunnable implements Runnable {
	final MenuLayer menuLayer;

	ShowRateDialogRunnable(MenuLayer menuLayer) {
		this.menuLayer = menuLayer;
	}

	@Override
	public void run() {
		RateDialog rd = new RateDialog(org.cocos2d.d.c.e().b());
		rd.show();
	}
}
