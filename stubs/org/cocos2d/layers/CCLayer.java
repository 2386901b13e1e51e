/*
 * Stand-in for the cocos2d Android engine's layer. It is not the engine: the director hands a
 * touch-enabled layer each touch that no menu takes.
 */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.d.h;

public class CCLayer extends h {
	private boolean touchEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
