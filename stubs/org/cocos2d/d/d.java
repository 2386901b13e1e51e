/*
 * Stand-in for the cocos2d Android engine's label (CCLabel), under the short name the game calls.
 * It is not the engine: it keeps its text and measures it with the typeface, and draws nothing.
 */
package org.cocos2d.d;

import android.graphics.Paint;
import android.graphics.Typeface;

public class d extends h {
	private final Paint paint = new Paint();
	private String text;

	protected d(String text, Typeface typeface, float size) {
		setAnchorPoint(0.5f, 0.5f);
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		setText(text);
	}

	/** A label in the system typeface of that family. */
	public static d a(String text, String fontName, float size) {
		return new d(text, Typeface.create(fontName, Typeface.NORMAL), size);
	}

	protected void setText(String s) {
		text = s;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		setContentSize(paint.measureText(s), metrics.descent - metrics.ascent);
	}

	public void setColor(org.cocos2d.h.j color) {
		paint.setColor(color.toArgb());
	}
}
