/*
 * Stand-in for the cocos2d Android engine's texture cache (CCTextureCache), under the short name
 * the game calls. It is not the engine: it reads each image's size once, and uploads nothing.
 */
package org.cocos2d.d;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class n {
	private static n instance;

	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static n a() {
		if (instance == null)
			instance = new n();
		return instance;
	}

	/** The texture of an image in assets, loaded once a name. */
	public CCTexture2D a(String file) {
		CCTexture2D texture = textures.get(file);
		if (texture == null) {
			texture = new CCTexture2D(c.e().b().getAssets(), file);
			textures.put(file, texture);
		}
		return texture;
	}
}
