/*
 * Lazily created single instance that maps integer keys to raw sound resources: 0 to the button
 * sound and 1 to the cheer. preloadSounds walks every mapped resource id with the given context,
 * and playSound looks up one key and passes its resource on, doing nothing for unknown keys and
 * ignoring any exception.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundManager {
	private static SoundManager instance = null;

	/**
	 * Static but filled in the constructor, so it is empty until getInstance has run once.
	 */
	private static Map soundIds;

	private SoundManager() {
		soundIds = new HashMap();
		soundIds.put(0, R.raw.button);
		soundIds.put(1, R.raw.cheer);
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void playSound(int soundId) {
		try {
			if (soundIds.containsKey(soundId)) {
				int id = (Integer) soundIds.get(soundId);
				org.cocos2d.f.a.a().b(org.cocos2d.d.c.e().b(), id);
			}
		} catch (Exception e) {
		}

	}

	public void preloadSounds(Context context) {
		org.cocos2d.f.a engine = org.cocos2d.f.a.a();
		Iterator it = soundIds.values().iterator();
		while (it.hasNext()) {
			engine.a(context, (Integer) it.next());
		}
	}
}
