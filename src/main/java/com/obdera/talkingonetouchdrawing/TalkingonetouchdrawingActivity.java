/*
 * Main activity: it sets a full-screen, screen-on window, stacks the game GL view with an ad
 * banner across the top, loads drawing patterns and the sound flag, and runs MenuLayer's scene. It
 * stores itself in the static instance field and its display size in static fields, which
 * GameConfig reads when first loaded. A receiver registered in onCreate and removed in onDestroy
 * gets the intents from GameConfig.sendAdBroadcast, and the Back key opens an exit dialog.
 */
package com.obdera.talkingonetouchdrawing;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.cocos2d.opengl.CCGLSurfaceView;

public class TalkingonetouchdrawingActivity extends Activity {

	CCGLSurfaceView glView;
	private BroadcastReceiver adReceiver;
	public static float screenWidth;
	public static float screenHeight;
	LinearLayout adContainer;

	static TalkingonetouchdrawingActivity instance;
	RelativeLayout.LayoutParams centerTopParams;
	RelativeLayout.LayoutParams centerBottomParams;

	/**
	 * The positive, negative and neutral buttons use the dialog_positive, dialog_negative and
	 * dialog_rate strings with ExitDialogListener, DismissDialogListener and
	 * OpenRateDialogListener, each built with this activity.
	 */
	public void showExitDialog() {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.info)
				.setTitle(getResources().getText(R.string.dialog_title))
				.setMessage(getResources().getText(R.string.dialog_message))
				.setPositiveButton(
						getResources().getText(R.string.dialog_positive),
						new ExitDialogListener(this))
				.setNegativeButton(
						getResources().getText(R.string.dialog_negative),
						new DismissDialogListener(this))
				.setNeutralButton(getResources().getText(R.string.dialog_rate),
						new OpenRateDialogListener(this)).create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before any use of GameConfig, since its static initializers call
		// getSharedPreferences on instance.
		instance = this;
		glView = new CCGLSurfaceView(this);
		centerTopParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		centerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		centerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		centerBottomParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		centerBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		centerBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		adContainer = new LinearLayout(this);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adContainer.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		RelativeLayout rl = new RelativeLayout(this);
		rl.addView(glView);
		// The ad container is added after glView so it draws above it, held to the top centre by
		// centerTopParams.
		rl.addView(adContainer, centerTopParams);
		

		setContentView(rl);

		// Load the drawing patterns
		DrawingPatterns.loadPatterns();
		org.cocos2d.d.c.e().a(glView);

		org.cocos2d.d.c.e().a(false);
		// Set FPS
		org.cocos2d.d.c.e().a(1.0f / 60.0f);
		// Set Virtual Screen
		// This may help make games that work on a variety of screen sizes
		// manageable.
		// All game objects are positioned on this virtual screen.
		org.cocos2d.d.c.e().a(320.0f, 480.0f);

		// Run!
		org.cocos2d.d.c.e().a(MenuLayer.createScene());
		// The next step reads the sound flag. 0 means sound on, since every click sound plays only
		// when soundOff is 0, and a missing key also gives 0.
		SoundManager.getInstance().preloadSounds(getApplicationContext());
		// Set Sound Configurations
		GameConfig.soundOff = GameConfig.prefs.getInt("isSound", 0);

		// Width and height are the default display's size in pixels for the current orientation.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Registered for the same action string that GameConfig.sendAdBroadcast uses.
		adReceiver = new ShowHideReceiver(this);
		IntentFilter adfilter = new IntentFilter();
		adfilter.addAction("com.ebrothers.motox.ads");
		registerReceiver(adReceiver, adfilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(adReceiver);
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		am.restartPackage(getPackageName());

		org.cocos2d.d.c.e().i();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is acted on; the method returns false for every key and never calls
		// super.onKeyDown, so no key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();

		}
		return false;
	}

}
