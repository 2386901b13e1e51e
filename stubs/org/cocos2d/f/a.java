/*
 * Stand-in for the cocos2d Android engine's sound engine, under the short name the game calls. It
 * is not the engine: it hands raw sounds on to Android's SoundPool.
 */
package org.cocos2d.f;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class a {
	private static a instance;

	private final SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	public static a a() {
		if (instance == null)
			instance = new a();
		return instance;
	}

	/** Preloads a raw sound. */
	public void a(Context context, int resId) {
		if (!soundIds.containsKey(resId))
			soundIds.put(resId, pool.load(context, resId, 1));
	}

	/** Plays a raw sound, loading it first if need be. */
	public void b(Context context, int resId) {
		a(context, resId);
		pool.play(soundIds.get(resId), 1, 1, 1, 0, 1);
	}
}
