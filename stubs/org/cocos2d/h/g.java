/*
 * Stand-in for the cocos2d Android engine's size (CGSize), under a short name. It is not the
 * engine: it keeps what the game's logic reads and draws nothing.
 */
package org.cocos2d.h;

public class g {
	/** Width. */
	public float a;
	/** Height. */
	public float b;

	public g(float width, float height) {
		a = width;
		b = height;
	}
}
