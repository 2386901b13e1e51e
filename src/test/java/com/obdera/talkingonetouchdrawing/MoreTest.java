/*
 * Opens the more-apps screen from the menu at (220, 90). It checks that icons start store view
 * intents, that the banner sits at bottom centre while the screen is open and at top centre after
 * return, and that a toast appears when nothing can handle the store intent.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The more-apps screen. */
public class MoreTest extends GameTestBase {

	@Test
	public void iconsOpenTheirStorePagesAndCloseReturns() {
		tap(220, 90);
		idle();
		// The move to bottom centre arrives through the main looper, hence the idle() above.
		assertEquals(activity.centerBottomParams, activity.adContainer.getLayoutParams());

		tap(64, 366);
		assertEquals(Uri.parse("market://details?id=com.obdera.ball"),
				shadowOf(activity).getNextStartedActivity().getData());
		tap(64, 288);
		Intent fourth = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fourth.getAction());
		assertEquals("market://details?id=com.obdera.talkingsudoku", fourth.getDataString());

		tap(293, 444);
		idle();
		assertNotNull(find(MenuLayer.class));
		assertEquals(activity.centerTopParams, activity.adContainer.getLayoutParams());
	}

	@Test
	public void withNoStoreAppAToastSaysSo() {
		// With checkActivities(true), startActivity throws when no activity resolves the intent,
		// as on a device with no store app.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(220, 90);
		tap(162, 366);
		idle();
		assertEquals("You do not have install the app market", ShadowToast.getTextOfLatestToast());
	}
}
