/*
 * Stand-in for the cocos2d Android engine's bitmap-font label. It is not the engine: the label's
 * typeface is made from the named font file in assets, and nothing is drawn.
 */
package org.cocos2d.opengl;

import android.graphics.Typeface;

import org.cocos2d.d.c;

public class CCBitmapFontAtlas extends org.cocos2d.d.d {
	/**
	 * A fixed size; cocos2d instead takes the glyph sizes from the named .fnt file.
	 */
	private static final float FONT_SIZE = 20;

	private CCBitmapFontAtlas(String text, Typeface typeface) {
		super(text, typeface, FONT_SIZE);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fontFile) {
		return new CCBitmapFontAtlas(text, Typeface.createFromAsset(c.e().b().getAssets(), fontFile));
	}

	public void setString(String text) {
		setText(text);
	}
}
