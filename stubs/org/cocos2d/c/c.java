/*
 * Stand-in for the cocos2d Android engine's menu item (CCMenuItem), under the short name the game
 * calls. It is not the engine: activated, it calls its target's method named by its selector.
 */
package org.cocos2d.c;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.d.h;

public class c extends h {
	private final Object target;
	private final String selector;

	protected c(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	/** Shows whether a touch holds the item. */
	void setSelected(boolean selected) {
	}

	/** Calls the target's public method named by the selector, which takes the item. */
	void activate() {
		// No enabled flag is checked, unlike cocos2d's menu item, which calls its target only
		// while enabled.
		if (target == null)
			return;
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No method " + selector + "(Object) on " + target, e);
		}
	}
}
