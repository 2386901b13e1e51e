/*
 * Stand-in for the cocos2d Android engine's rect (CGRect), under the short name the game calls.
 * It is not the engine: it keeps what the game's logic reads and draws nothing.
 */
package org.cocos2d.h;

public class f {
	/** Origin, the bottom-left corner. */
	public e a;
	/** Size. */
	public g b;

	public f(e origin, g size) {
		a = origin;
		b = size;
	}

	/** Whether the point lies in the rect, edges included. */
	public static boolean a(f rect, e point) {
		return point.a >= rect.a.a && point.a <= rect.a.a + rect.b.a
				&& point.b >= rect.a.b && point.b <= rect.a.b + rect.b.b;
	}
}
