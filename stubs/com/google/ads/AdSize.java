/*
 * Stand-in for the AdMob SDK's banner sizes. Ad services are not rebuilt.
 */
package com.google.ads;

public class AdSize {
	/**
	 * Carries no width or height, unlike the SDK's AdSize.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
