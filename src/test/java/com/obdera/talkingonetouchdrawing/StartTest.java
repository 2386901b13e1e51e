/*
 * Checks the state right after launch and the reading of a saved isSound at start. Expected: a
 * resumed full-screen window whose RelativeLayout root holds the GL view and then the banner at
 * top centre, and 80 figures loaded. Also: f() of org.cocos2d.d.c.e() at 320 and 480, a scene with
 * StageLayer then MenuLayer, both sounds loaded, and a ShowHideReceiver registered for the ad
 * action.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.Map;

import org.junit.Test;

/** The launcher activity starts the game. This is the app's start in its host. */
public class StartTest extends GameTestBase {

	@Test
	public void startsFullScreenOnTheMainMenuWithTheBannerAtTopCentre() {
		assertTrue(activity.isResumed() && activity.getWindow().getDecorView().isShown());
		// FLAG_FULLSCREEN is tested as one bit, since other window flags may be set as well.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout root = (RelativeLayout) activity.glView.getParent();
		// In a RelativeLayout later children draw on top, so the banner at index 1 sits over the
		// GL view.
		assertSame(activity.glView, root.getChildAt(0));
		assertSame(activity.adContainer, root.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) activity.adContainer.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		assertEquals(80, DrawingPatterns.patterns.length);
		assertEquals(320f, org.cocos2d.d.c.e().f().a, 0);
		assertEquals(480f, org.cocos2d.d.c.e().f().b, 0);
		assertTrue(children(runningScene()).get(0) instanceof StageLayer);
		assertTrue(children(runningScene()).get(1) instanceof MenuLayer);

		Map<?, ?> loaded = (Map<?, ?>) field(org.cocos2d.f.a.a(), "soundIds");
		// soundIds is read by reflection from the object that org.cocos2d.f.a.a() returns; both
		// raw ids must be keys in it.
		assertTrue(loaded.containsKey(R.raw.button) && loaded.containsKey(R.raw.cheer));
		// The receiver is matched by its type and by the action on its filter.
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver instanceof ShowHideReceiver
						&& w.intentFilter.hasAction("com.ebrothers.motox.ads")));
	}

	@Test
	public void readsTheSavedSoundSetting() {
		// Saved before the restart, so the new activity reads it when created.
		save("isSound", 1);
		restart();
		assertEquals(1, GameConfig.soundOff);
	}
}
