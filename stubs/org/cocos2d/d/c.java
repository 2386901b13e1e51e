/*
 * Stand-in for the cocos2d Android engine's director (CCDirector), under the short name the game
 * calls. It is not the engine: it runs one scene at a time and hands it the view's touches, and
 * draws nothing, so the FPS and frame-interval settings are only kept.
 */
package org.cocos2d.d;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;

public class c {
	private static c instance;

	private CCGLSurfaceView view;
	private org.cocos2d.h.g winSize = new org.cocos2d.h.g(0, 0);
	private CCScene running;
	private org.cocos2d.c.a touchedMenu;

	public static c e() {
		if (instance == null)
			instance = new c();
		return instance;
	}

	/** The activity of the attached view. */
	public Activity b() {
		return view == null ? null : (Activity) view.getContext();
	}

	/** Attaches the game's view; its touches come here. */
	public void a(CCGLSurfaceView glView) {
		view = glView;
	}

	/** Whether to show FPS: kept, as nothing draws. */
	public void a(boolean displayFps) {
	}

	/** The frame interval: kept, as nothing draws. */
	public void a(double interval) {
	}

	/** Sets the virtual screen size. */
	public void a(float width, float height) {
		winSize = new org.cocos2d.h.g(width, height);
	}

	public org.cocos2d.h.g f() {
		return winSize;
	}

	/** Runs the first scene, and after that replaces the running one. */
	public void a(CCScene scene) {
		b(scene);
	}

	/** Replaces the running scene. */
	public void b(CCScene scene) {
		CCScene old = running;
		running = scene;
		touchedMenu = null;
		if (old != null)
			old.onExit();
		scene.onEnter();
	}

	/** Turns a point of the view (pixels, y down) into one of the virtual screen (y up). */
	public org.cocos2d.h.e a(org.cocos2d.h.e viewPoint) {
		return org.cocos2d.h.e.c(viewPoint.a * winSize.a / view.getWidth(),
				(view.getHeight() - viewPoint.b) * winSize.b / view.getHeight());
	}

	/** Ends: the running scene exits and is dropped. */
	public void i() {
		if (running != null)
			running.onExit();
		running = null;
	}

	/**
	 * Hands a touch of the view to the running scene: to its menus first, topmost first, then to
	 * each touch-enabled layer, and no further once the running scene has changed.
	 */
	public void touch(MotionEvent event) {
		CCScene scene = running;
		if (scene == null)
			return;
		int action = event.getActionMasked();
		org.cocos2d.h.e point = a(org.cocos2d.h.e.c(event.getX(), event.getY()));
		List<h> nodes = new ArrayList<h>();
		collect(scene, nodes);
		if (action == MotionEvent.ACTION_DOWN) {
			touchedMenu = null;
			for (int i = nodes.size() - 1; i >= 0; i--) {
				h node = nodes.get(i);
				if (node instanceof org.cocos2d.c.a && ((org.cocos2d.c.a) node).touchBegan(point)) {
					touchedMenu = (org.cocos2d.c.a) node;
					return;
				}
			}
		} else if (touchedMenu != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				touchedMenu.touchMoved(point);
			} else {
				org.cocos2d.c.a menu = touchedMenu;
				touchedMenu = null;
				menu.touchEnded(point);
			}
			return;
		}
		for (h node : nodes) {
			if (running != scene)
				return;
			if (!(node instanceof CCLayer) || node instanceof org.cocos2d.c.a
					|| !((CCLayer) node).isTouchEnabled())
				continue;
			CCLayer layer = (CCLayer) node;
			if (action == MotionEvent.ACTION_DOWN)
				layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				layer.ccTouchesEnded(event);
		}
	}

	/** The node and its descendants in drawing order. */
	private static void collect(h node, List<h> out) {
		out.add(node);
		for (h child : node.children)
			collect(child, out);
	}
}
