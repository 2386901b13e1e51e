/*
 * Draws a textured quad from four points in one GL_TRIANGLE_FAN. The constructor writes the corner
 * coordinates and the derived texture coordinates into direct float buffers once. draw rewinds
 * those buffers and hands them to OpenGL ES each frame, with the texture bound and set to repeat.
 */
package com.obdera.talkingonetouchdrawing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.FastFloatBuffer;

public class TexturedQuad extends org.cocos2d.d.h {

	private CCTexture2D texture;

	private FastFloatBuffer verticesBuffer;
	private FastFloatBuffer texCoordsBuffer;
	org.cocos2d.h.e[] points;

	/**
	 * quadPoints needs at least four entries, as fillBuffers reads indexes 0 to 3. Points 0 and 1
	 * get t = 0.01 and points 2 and 3 get t = 0.99. The fan draws triangles 0-1-2 and 0-2-3, so
	 * the points must go round the quad in order.
	 */
	public TexturedQuad(org.cocos2d.h.e[] quadPoints, CCTexture2D tex) {
		this.points = quadPoints;
		this.texture = tex;
		fillBuffers();
	}

	private FastFloatBuffer allocateBuffer(int size) {

		ByteBuffer byteBuffer;

		// Four bytes per float; OpenGL reads a direct buffer in native byte order.
		byteBuffer = ByteBuffer.allocateDirect(size * 4);

		byteBuffer.order(ByteOrder.nativeOrder());

		FastFloatBuffer buffer = FastFloatBuffer.createBuffer(byteBuffer);

		buffer.rewind();
		return buffer;
	}

	private void fillBuffers() {

		// Each buffer holds two floats per point, but only the first four points are written.
		verticesBuffer = allocateBuffer(points.length * 2);
		texCoordsBuffer = allocateBuffer(points.length * 2);

		float imgWidth = texture.getWidth();

		float offset = 0.01f;

		// t runs from 0.01 to 0.99 instead of 0 to 1, sampling just inside the texture's top and
		// bottom edges.
		float top = offset;

		float bottom = 1 - offset;


		verticesBuffer.put(points[0].a);
		verticesBuffer.put(points[0].b);
		// s is the x coordinate divided by the texture width: with a width of 64, x = 160 gives s
		// = 2.5, and the GL_REPEAT wrap set in draw tiles the texture along x.
		texCoordsBuffer.put(points[0].a / imgWidth);
		texCoordsBuffer.put(top);

		verticesBuffer.put(points[1].a);
		verticesBuffer.put(points[1].b);
		texCoordsBuffer.put(points[1].a / imgWidth);
		texCoordsBuffer.put(top);

		verticesBuffer.put(points[2].a);
		verticesBuffer.put(points[2].b);
		texCoordsBuffer.put(points[2].a / imgWidth);
		texCoordsBuffer.put(bottom);

		verticesBuffer.put(points[3].a);
		verticesBuffer.put(points[3].b);
		texCoordsBuffer.put(points[3].a / imgWidth);
		texCoordsBuffer.put(bottom);

	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);

		// Enable textures
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// Enable smooth shading
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name());

		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_REPEAT);

		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_REPEAT);

		// The put() calls in fillBuffers left each position at its end; rewinding makes GL read
		// from the first float.
		verticesBuffer.rewind();
		texCoordsBuffer.rewind();
		
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, verticesBuffer.bytes);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordsBuffer.bytes);

		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
	}

}
