/*
 * Stand-in for the cocos2d Android engine's node (CCNode), under the short name the game calls.
 * It is not the engine: it keeps the scene graph, positions, sizes and visibility that the game's
 * logic and touches read, and draws nothing.
 */
package org.cocos2d.d;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.CCMoveTo;

public class h {
	/** Children in z order, lowest first; equal z keeps the order of adding. */
	final List<h> children = new ArrayList<h>();
	private final List<Integer> zOrders = new ArrayList<Integer>();
	private h parent;
	private float x, y;
	private float anchorX, anchorY;
	private float width, height;
	private boolean visible = true;
	private int tag;
	private boolean running;

	public void addChild(h child) {
		addChild(child, 0);
	}

	/**
	 * No check that the child already has a parent, unlike cocos2d, which asserts that a child is
	 * added once.
	 */
	public void addChild(h child, int z) {
		int i = 0;
		while (i < zOrders.size() && zOrders.get(i) <= z)
			i++;
		children.add(i, child);
		zOrders.add(i, z);
		child.parent = this;
		if (running)
			child.onEnter();
	}

	/**
	 * The cleanup flag is ignored here, whereas in cocos2d true also stops the child's actions and
	 * scheduled selectors.
	 */
	public void removeChild(h child, boolean cleanup) {
		int i = children.indexOf(child);
		if (i < 0)
			return;
		children.remove(i);
		zOrders.remove(i);
		child.parent = null;
		if (running)
			child.onExit();
	}

	public void removeSelf() {
		if (parent != null)
			parent.removeChild(this, true);
	}

	public h getParent() {
		return parent;
	}

	public void setPosition(float px, float py) {
		x = px;
		y = py;
	}

	public void setPosition(org.cocos2d.h.e p) {
		setPosition(p.a, p.b);
	}

	public org.cocos2d.h.e getPosition() {
		return org.cocos2d.h.e.c(x, y);
	}

	public void setAnchorPoint(float ax, float ay) {
		anchorX = ax;
		anchorY = ay;
	}

	protected void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public org.cocos2d.h.g getContentSize() {
		return new org.cocos2d.h.g(width, height);
	}

	/** In the parent's space: the position less anchor times size, and the size. */
	public org.cocos2d.h.f getBoundingBox() {
		return new org.cocos2d.h.f(org.cocos2d.h.e.c(x - anchorX * width, y - anchorY * height),
				getContentSize());
	}

	/** Turns a point of the virtual screen into one of this node's own space. */
	public org.cocos2d.h.e convertToNodeSpace(org.cocos2d.h.e world) {
		float ox = 0, oy = 0;
		for (h n = this; n != null; n = n.parent) {
			ox += n.x - n.anchorX * n.width;
			oy += n.y - n.anchorY * n.height;
		}
		return org.cocos2d.h.e.c(world.a - ox, world.b - oy);
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public void runAction(CCMoveTo action) {
		// Only starts the action; nothing here steps it each frame, as cocos2d's action manager
		// does.
		action.startWithTarget(this);
	}

	public void onEnter() {
		running = true;
		for (h child : new ArrayList<h>(children))
			child.onEnter();
	}

	public void onExit() {
		running = false;
		for (h child : new ArrayList<h>(children))
			child.onExit();
	}

	/** Called by a renderer; there is none here. */
	public void draw(GL10 gl) {
	}
}
