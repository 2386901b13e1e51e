/*
 * Stand-in for the cocos2d Android engine's toggle menu item (CCMenuItemToggle), under the short
 * name the game calls. It is not the engine: activated, it selects its next item, then calls its
 * selector with itself.
 */
package org.cocos2d.c;

public class e extends c {
	private final c[] items;
	private int selectedIndex = -1;

	private e(Object target, String selector, c[] items) {
		super(target, selector);
		this.items = items;
		a(0);
	}

	public static e a(Object target, String selector, c... items) {
		return new e(target, selector, items);
	}

	/** Selects and shows one item; the toggle takes its size. */
	public void a(int index) {
		if (selectedIndex >= 0)
			removeChild(items[selectedIndex], false);
		selectedIndex = index;
		c item = items[index];
		org.cocos2d.h.g size = item.getContentSize();
		setContentSize(size.a, size.b);
		item.setPosition(size.a / 2, size.b / 2);
		addChild(item);
	}

	/** The selected index. */
	public int e() {
		return selectedIndex;
	}

	@Override
	void setSelected(boolean selected) {
		items[selectedIndex].setSelected(selected);
	}

	@Override
	void activate() {
		a((selectedIndex + 1) % items.length);
		super.activate();
	}
}
