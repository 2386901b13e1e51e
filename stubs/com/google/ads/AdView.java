/*
 * Stand-in for the AdMob SDK's banner view. Ad services are not rebuilt: it is an empty view in
 * the banner's place and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and publisher id are ignored.
	 */
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	/** Serves nothing: there is no ad service here. */
	public void loadAd(AdRequest request) {
	}
}
