/*
 * Stand-in for the cocos2d Android engine's move action. It is not the engine: with no frame clock
 * the move completes at once.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.d.h;

public class CCMoveTo {
	private final org.cocos2d.h.e to;

	private CCMoveTo(org.cocos2d.h.e to) {
		this.to = to;
	}

	/**
	 * duration is ignored, unlike cocos2d's CCMoveTo, which moves over that time.
	 */
	public static CCMoveTo action(float duration, org.cocos2d.h.e to) {
		return new CCMoveTo(to);
	}

	public void startWithTarget(h target) {
		target.setPosition(to);
	}
}
