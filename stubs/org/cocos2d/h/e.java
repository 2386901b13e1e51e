/*
 * Stand-in for the cocos2d Android engine's point (CGPoint), under the short name the game calls.
 * It is not the engine: it keeps what the game's logic reads and draws nothing.
 */
package org.cocos2d.h;

public class e {
	public float a;
	public float b;

	e(float x, float y) {
		a = x;
		b = y;
	}

	public static e a(float x, float y) {
		return new e(x, y);
	}

	public static e c(float x, float y) {
		return new e(x, y);
	}

	/** Whether two points are equal. */
	public static boolean a(e p, e q) {
		return p.a == q.a && p.b == q.b;
	}
}
