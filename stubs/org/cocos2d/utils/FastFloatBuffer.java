/*
 * Stand-in for the cocos2d Android engine's float buffer. It is not the engine: it writes floats
 * into the byte buffer it is made on.
 */
package org.cocos2d.utils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class FastFloatBuffer {
	/** The buffer handed to GL. */
	public final ByteBuffer bytes;
	private final FloatBuffer floats;

	private FastFloatBuffer(ByteBuffer buffer) {
		bytes = buffer;
		floats = buffer.asFloatBuffer();
	}

	public static FastFloatBuffer createBuffer(ByteBuffer buffer) {
		return new FastFloatBuffer(buffer);
	}

	public void put(float f) {
		floats.put(f);
	}

	public void rewind() {
		floats.rewind();
		bytes.rewind();
	}
}
