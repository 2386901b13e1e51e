/*
 * Stand-in for the cocos2d Android engine's game view. It is not the engine: a GLSurfaceView with
 * no renderer, whose touches go to the director.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import org.cocos2d.d.c;

public class CCGLSurfaceView extends GLSurfaceView {

	public CCGLSurfaceView(Context context) {
		super(context);
		// The game reads the director's activity before it attaches this view.
		c.e().a(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		c.e().touch(event);
		return true;
	}
}
