/*
 * Stand-in for the cocos2d Android engine's texture. It is not the engine: it reads the image's
 * size in pixels from assets and uploads nothing, as there is no renderer.
 */
package org.cocos2d.opengl;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class CCTexture2D {
	private final int width;
	private final int height;

	public CCTexture2D(AssetManager assets, String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = assets.open(file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image " + file + " in assets", e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The GL texture name: 0, as nothing is uploaded without a renderer. */
	public int name() {
		return 0;
	}
}
