/*
 * Tests the main menu. Each button opens its screen and a second tap returns. The rate button
 * shows a RateDialog whose three buttons go to the store, share or close. The Back key's
 * AlertDialog stays, rates or finishes. Ad broadcasts move and hide the banner, and teardown stops
 * the scene. Dialogs are read through ShadowDialog.getLatestDialog, and each started intent is
 * taken once through the activity shadow's getNextStartedActivity.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main menu, the rate and Back dialogs, the banner and leaving. */
public class MenuTest extends GameTestBase {

	private void assertOpens(float x, float y, Class<?> screen, float backX, float backY) {
		tap(x, y);
		assertTrue(find(screen) != null);
		tap(backX, backY);
		assertTrue(find(MenuLayer.class) != null);
	}

	@Test
	public void eachMenuButtonOpensItsScreenWithAClick() {
		assertOpens(160, 230, LevelSelectLayer.class, 160, 50);
		assertOpens(160, 180, StartMenuLayer.class, 160, 150);
		assertOpens(160, 135, SettingsLayer.class, 160, 130);
		assertOpens(220, 90, MoreLayer.class, 293, 444);
		// Eight taps give seven clicks, so one of those opens or returns plays no button sound.
		assertEquals(7, played(R.raw.button));

		tap(100, 90);
		// (100, 90) is the rate button. The dialog appears over the game without a scene change.
		assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// (280, 20) is the share button. It starts a chooser that wraps an ACTION_SEND intent.
		tap(280, 20);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(GameConfig.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
		// The rate tap and the share tap add one click each: 7 + 2.
		assertEquals(9, played(R.raw.button));
	}

	private RateDialog openRateDialog() {
		tap(100, 90);
		// The cast fails if the tap did not leave a RateDialog as the latest dialog.
		RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
		return dialog;
	}

	@Test
	public void rateDialogRatesSharesAndCloses() {
		RateDialog dialog = openRateDialog();
		// performClick calls the button's listener directly, skipping touch dispatch.
		dialog.findViewById(R.id.rateBtn).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		// The store address is built from the package name, so it follows the applicationId.
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		assertFalse(dialog.isShowing());

		// Every button closes the dialog, so a new one is opened for each check.
		dialog = openRateDialog();
		dialog.findViewById(R.id.shareBtn).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(dialog.message, share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(dialog.message.contains(activity.getPackageName()));
		assertFalse(dialog.isShowing());

		dialog = openRateDialog();
		dialog.findViewById(R.id.closeBtn).performClick();
		assertFalse(dialog.isShowing());
		// Close starts nothing; the two intents started above have already been taken from the
		// queue.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private AlertDialog pressBack() {
		// onKeyDown is called directly rather than through a dispatched key event, so only the
		// activity's own handler runs.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets anything the button's handler queued on the main looper run before the checks.
		idle();
	}

	@Test
	public void backKeyDialogCancelsRatesAndExits() {
		AlertDialog dialog = pressBack();
		assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dialog_message), shadowOf(dialog).getMessage().toString());
		// The negative button only closes, neutral swaps the Back dialog for a RateDialog, and
		// positive finishes the activity.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		dialog = pressBack();
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate instanceof RateDialog && rate.isShowing());
		assertFalse(dialog.isShowing());

		press(pressBack(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adBroadcastMovesShowsAndHidesTheBanner() {
		// The boolean shows or hides the banner, and the string picks its place: "1" gives bottom
		// centre and "0" gives top centre. Each broadcast needs idle() before it is delivered.
		GameConfig.sendAdBroadcast(true, "1");
		idle();
		assertEquals(activity.centerBottomParams, activity.adContainer.getLayoutParams());
		assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
		GameConfig.sendAdBroadcast(false, "1");
		idle();
		assertEquals(View.GONE, activity.adContainer.getVisibility());
		GameConfig.sendAdBroadcast(true, "0");
		idle();
		assertEquals(activity.centerTopParams, activity.adContainer.getLayoutParams());
		assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
		// The banner sits in a RelativeLayout, so its params must be RelativeLayout params for the
		// centring rules to apply.
		assertTrue(activity.adContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams);
	}

	@Test
	public void leavingRestartsThePackageAndEndsTheDirector() {
		// The shadow records the package last passed to killBackgroundProcesses, so teardown must
		// have passed the app's own package.
		controller.pause().stop().destroy();
		ActivityManager am = (ActivityManager) activity.getSystemService(ActivityManager.class);
		assertEquals(activity.getPackageName(), shadowOf(am).getBackgroundPackage());
		// After teardown the engine has no running scene.
		assertNull(runningScene());
	}
}
