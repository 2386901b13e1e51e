/*
 * Stand-in for the cocos2d Android engine's menu (CCMenu), under the short name the game calls.
 * It is not the engine: it lays its items out, and a touch that begins on one of its items belongs
 * to it alone; the lift over the same item activates that item.
 */
package org.cocos2d.c;

import org.cocos2d.d.h;
import org.cocos2d.layers.CCLayer;

public class a extends CCLayer {
	private static final float DEFAULT_PADDING = 5;

	private final c[] items;
	private c pressed;

	private a(c[] items) {
		this.items = items;
		for (c item : items)
			addChild(item);
	}

	public static a a(c... items) {
		return new a(items);
	}

	/** One column centred on the menu's origin, top to bottom. */
	public void a() {
		a(DEFAULT_PADDING);
	}

	public void a(float padding) {
		float height = padding * (items.length - 1);
		for (c item : items)
			height += item.getContentSize().b;
		float top = height / 2;
		for (c item : items) {
			float itemHeight = item.getContentSize().b;
			item.setPosition(0, top - itemHeight / 2);
			top -= itemHeight + padding;
		}
	}

	/** One row centred on the menu's origin, left to right. */
	public void b() {
		b(DEFAULT_PADDING);
	}

	public void b(float padding) {
		float width = padding * (items.length - 1);
		for (c item : items)
			width += item.getContentSize().a;
		float left = -width / 2;
		for (c item : items) {
			float itemWidth = item.getContentSize().a;
			item.setPosition(left + itemWidth / 2, 0);
			left += itemWidth + padding;
		}
	}

	private c itemAt(org.cocos2d.h.e world) {
		org.cocos2d.h.e local = convertToNodeSpace(world);
		for (c item : items)
			if (item.getVisible() && org.cocos2d.h.f.a(item.getBoundingBox(), local))
				return item;
		return null;
	}

	/** Takes the touch when it begins on a visible item of this menu, every parent visible. */
	public boolean touchBegan(org.cocos2d.h.e world) {
		for (h n = this; n != null; n = n.getParent())
			if (!n.getVisible())
				return false;
		pressed = itemAt(world);
		if (pressed == null)
			return false;
		pressed.setSelected(true);
		return true;
	}

	public void touchMoved(org.cocos2d.h.e world) {
		// Only the first pressed item is selected again. cocos2d's CCMenu instead moves the
		// selection to whichever item the touch is over and activates that one on release.
		pressed.setSelected(itemAt(world) == pressed);
	}

	public void touchEnded(org.cocos2d.h.e world) {
		c item = pressed;
		pressed = null;
		item.setSelected(false);
		if (itemAt(world) == item)
			item.activate();
	}
}
