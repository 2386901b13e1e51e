/*
 * Stand-in for the cocos2d Android engine's scene. It is not the engine: a scene is the root node
 * that the director runs.
 */
package org.cocos2d.layers;

import org.cocos2d.d.h;

public class CCScene extends h {

	public static CCScene node() {
		return new CCScene();
	}
}
