/*
 * Stand-in for the cocos2d Android engine's colour (ccColor3B), under the short name the game
 * calls. It is not the engine: labels keep it for their paint, and nothing is drawn.
 */
package org.cocos2d.h;

import android.graphics.Color;

public class j {
	/** White, the More screen's title colour. */
	public static final j g = a(255, 255, 255);

	private final int argb;

	private j(int argb) {
		this.argb = argb;
	}

	public static j a(int r, int g, int b) {
		return new j(Color.rgb(r, g, b));
	}

	/** The colour as an Android colour int. */
	public int toArgb() {
		return argb;
	}
}
