/*
 * Builds the main menu: a background, three stacked buttons (play, survival, settings), rate and
 * more buttons in a row, and a share button in the bottom-right corner. createScene puts a
 * StageLayer under the menu in one scene. Each button handler plays click sound 0 when soundOff is
 * 0. It then passes on the createScene() result of LevelSelectLayer, SettingsLayer, MoreLayer or
 * StartMenuLayer, opens the rate dialog on the UI thread, or starts an Android share chooser.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.Intent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class MenuLayer extends CCLayer {

	private org.cocos2d.d.j background;

	private org.cocos2d.c.d playButton;
	private org.cocos2d.c.d settingButton;
	private org.cocos2d.c.d survivalButton;
	private org.cocos2d.c.d rateButton;
	private org.cocos2d.c.d moreButton;
	private org.cocos2d.c.d shareButton;

	public MenuLayer() {
		buildMenu();
		setIsTouchEnabled(true);
	}

	public static CCScene createScene() {
		// menulayer
		CCScene scene = CCScene.node();
		// StageLayer is added first, so MenuLayer's children draw above its background and back
		// button.
		scene.addChild(new StageLayer());
		scene.addChild(new MenuLayer());
		return scene;
	}

	public void buildMenu() {

		background = org.cocos2d.d.j.a("menuBj.png");

		background.setPosition(GameConfig.baseWidth / 2, GameConfig.baseHeight / 2);
		addChild(background);

		// Each item gets this layer and a method name string spelled like one of the public ccs
		// methods below, so a rename must change both together.
		playButton = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("menuPlay.png"),
				org.cocos2d.d.j.a("menuPlayPress.png"), this, "ccsPlay");

		settingButton = org.cocos2d.c.d
				.a(org.cocos2d.d.j.a("menuSetting.png"),
						org.cocos2d.d.j.a("menuSettingPress.png"), this,
						"ccsSetting");

		survivalButton = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("menuSurvival.png"),
				org.cocos2d.d.j.a("menuSurvivalPress.png"), this,
				"ccsSurvival");

		rateButton = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("rate01.png"),
				org.cocos2d.d.j.a("rate02.png"), this,
				"ccsRate");

		moreButton = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("more01.png"),
				org.cocos2d.d.j.a("more02.png"), this,
				"ccsMore");
		shareButton = org.cocos2d.c.d.a(org.cocos2d.d.j.a("share01.png"),
				org.cocos2d.d.j.a("share02.png"), this, "ccsShare");

		org.cocos2d.c.a menu = org.cocos2d.c.a.a(playButton, survivalButton,
				settingButton, rateButton, moreButton, shareButton);
		// The menu sits at the origin, so the item positions below are measured from the layer's
		// origin; with scaleY at 1.0 the column sits at y 230, 180 and 135.
		menu.setPosition(0, 0);
		playButton.setPosition(GameConfig.baseWidth / 2, 230 * GameConfig.scaleY);
		survivalButton.setPosition(GameConfig.baseWidth / 2, 180 * GameConfig.scaleY);
		settingButton.setPosition(GameConfig.baseWidth / 2, 135 * GameConfig.scaleY);

		rateButton.setPosition(100 * GameConfig.scaleX, GameConfig.scaleY * 90);
		moreButton.setPosition(220 * GameConfig.scaleX, GameConfig.scaleY * 90);

		// Anchor (1, 0) is the image's bottom-right corner, so placing it at (baseWidth, 0) pins
		// the button to the layer's bottom-right whatever its size.
		shareButton.setAnchorPoint(1, 0);
		shareButton.setPosition(GameConfig.baseWidth, 0);

		addChild(menu);

	}

	public void ccsMore(Object sender) {
		if (GameConfig.soundOff == 0)
			SoundManager.getInstance().playSound(0);

		org.cocos2d.d.c.e().b(MoreLayer.createScene());
	}

	public void ccsPlay(Object sender) {
		if (GameConfig.soundOff == 0)
			SoundManager.getInstance().playSound(0);

		org.cocos2d.d.c.e().a(LevelSelectLayer.createScene());

	}

	public void ccsRate(Object sender) {
		if (GameConfig.soundOff == 0)
			SoundManager.getInstance().playSound(0);

		// When the null check fails, nothing happens. The RateDialog is created inside
		// ShowRateDialogRunnable so that it is built on the UI thread, as Android requires for
		// views.
		if (org.cocos2d.d.c.e().b() != null) {
			org.cocos2d.d.c.e().b()
					.runOnUiThread(
							new ShowRateDialogRunnable(this));
		}

	}

	public void ccsSetting(Object sender) {
		if (GameConfig.soundOff == 0)
			SoundManager.getInstance().playSound(0);

		org.cocos2d.d.c.e().a(SettingsLayer.createScene());

	}

	public void ccsShare(Object sender) {
		if (GameConfig.soundOff == 0)
			SoundManager.getInstance().playSound(0);

		// The chooser lists apps that accept plain text; the subject is the app name and the body
		// is GameConfig.shareText.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String subject = org.cocos2d.d.c.e().b().getResources()
				.getString(R.string.app_name);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, GameConfig.shareText);
		org.cocos2d.d.c.e()
				.b()
				.startActivity(
						Intent.createChooser(shareIntent,
								"Select email application."));

	}

	public void ccsSurvival(Object sender) {

		if (GameConfig.soundOff == 0) {

			SoundManager.getInstance().playSound(0);
		}
		org.cocos2d.d.c.e().b(StartMenuLayer.createScene());

	}

}
