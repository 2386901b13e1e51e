/*
 * Stand-in for the cocos2d Android engine's image menu item (CCMenuItemSprite), under the short
 * name the game calls. It is not the engine: its size is the normal image's, and it shows the
 * selected image while a touch holds it.
 */
package org.cocos2d.c;

import org.cocos2d.d.j;

public class d extends c {
	private final j normal;
	private final j selected;

	private d(j normal, j selected, Object target, String selector) {
		super(target, selector);
		this.normal = normal;
		this.selected = selected;
		org.cocos2d.h.g size = normal.getContentSize();
		setContentSize(size.a, size.b);
		normal.setPosition(size.a / 2, size.b / 2);
		selected.setPosition(size.a / 2, size.b / 2);
		selected.setVisible(false);
		addChild(normal);
		addChild(selected);
	}

	public static d a(j normal, j selected, Object target, String selector) {
		return new d(normal, selected, target, selector);
	}

	/** An item with no target: a toggle's choice. */
	public static d a(j normal, j selected) {
		return new d(normal, selected, null, null);
	}

	@Override
	void setSelected(boolean isSelected) {
		normal.setVisible(!isSelected);
		selected.setVisible(isSelected);
	}
}
