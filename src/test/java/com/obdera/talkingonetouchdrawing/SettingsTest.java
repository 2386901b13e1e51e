/*
 * Toggles sound and control on the settings screen and checks the isSound and isManual preferences
 * and GameConfig.soundOff. It then restarts the activity to see the saved values read back and
 * switches both toggles off again.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The settings screen. */
public class SettingsTest extends GameTestBase {

	@Test
	public void soundAndControlTogglesAreSavedAndObeyed() {
		// Settings opens at (160, 135). Sound toggles at (160, 270), control at (160, 200), and
		// (160, 130) returns to the menu.
		tap(160, 135);
		tap(160, 270);
		assertEquals(1, prefs().getInt("isSound", 0));
		assertEquals(1, GameConfig.soundOff);
		tap(160, 200);
		assertEquals(1, prefs().getInt("isManual", 0));
		tap(160, 130);
		assertNotNull(find(MenuLayer.class));
		// The click of opening settings and of switching sound off, none after.
		assertEquals(2, played(R.raw.button));

		restart();
		assertEquals(1, GameConfig.soundOff);
		tap(160, 135);
		SettingsLayer settings = find(SettingsLayer.class);
		org.cocos2d.c.e control = (org.cocos2d.c.e) field(settings, "controlToggle");
		assertEquals(1, control.e());
		assertSame(field(settings, "manualItem"), children(control).get(0));
		tap(160, 270);
		tap(160, 200);
		assertEquals(0, prefs().getInt("isSound", 1));
		assertEquals(0, prefs().getInt("isManual", 1));
		// The restart started with sound off, and only one more click is heard afterwards.
		assertEquals(3, played(R.raw.button));
	}
}
