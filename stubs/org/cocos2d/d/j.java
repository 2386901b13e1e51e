/*
 * Stand-in for the cocos2d Android engine's sprite (CCSprite), under the short name the game
 * calls. It is not the engine: its size is its image's, and nothing is drawn.
 */
package org.cocos2d.d;

import org.cocos2d.opengl.CCTexture2D;

public class j extends h {

	protected j(CCTexture2D texture) {
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	/** A sprite of an image in assets. */
	public static j a(String file) {
		return new j(n.a().a(file));
	}
}
