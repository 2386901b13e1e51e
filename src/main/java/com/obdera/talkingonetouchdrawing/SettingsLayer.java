/*
 * Shows a settings screen with a sound toggle, a control-mode toggle and a back button in one
 * menu. loadSettings reads the stored control mode before initUi builds the toggles from
 * GameConfig.soundOff and GameConfig.controlMode. Each toggle callback plays the click sound when
 * sound is on, maps the selected index to 0 or 1 in GameConfig and commits it to preferences under
 * "isManual" or "isSound"; the back button returns to the menu scene.
 */
package com.obdera.talkingonetouchdrawing;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class SettingsLayer extends CCLayer {

	private org.cocos2d.d.j background;
	private org.cocos2d.c.d backButton;
	private org.cocos2d.c.d soundOnItem, soundOffItem, autoItem, manualItem;
	private org.cocos2d.c.e soundToggle, controlToggle;

	public SettingsLayer() {
		// Must run before initUi, which hands GameConfig.controlMode to the control toggle.
		loadSettings();
		initUi();
		this.setIsTouchEnabled(true);
	}

	public static CCScene createScene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new SettingsLayer();
		scene.addChild(layer);
		return scene;
	}

	private void loadSettings() {
		// Only the control mode is read here; soundOff is used as already set. The value is 0
		// if the key was never written.
		GameConfig.controlMode=GameConfig.prefs.getInt("isManual", 0);
	}
	
	public void initUi() {
		background = org.cocos2d.d.j.a("settingBj.jpg");
		background.setPosition(GameConfig.baseWidth / 2, GameConfig.baseHeight / 2);
		this.addChild(background);

		backButton = org.cocos2d.c.d.a(org.cocos2d.d.j.a("settingBack.png"), org.cocos2d.d.j.a("settingBackPress.png"), this, "ccsBack");
		soundOnItem = org.cocos2d.c.d.a(org.cocos2d.d.j.a("settingSoundOn.png"), org.cocos2d.d.j.a("settingSoundOnPress.png"));
		soundOffItem = org.cocos2d.c.d.a(org.cocos2d.d.j.a("settingSoundOff.png"), org.cocos2d.d.j.a("settingSoundOffPress.png"));
		autoItem = org.cocos2d.c.d.a(org.cocos2d.d.j.a("settingAuto.png"), org.cocos2d.d.j.a("settingAutoPress.png"));
		manualItem = org.cocos2d.c.d.a(org.cocos2d.d.j.a("settingManual.png"), org.cocos2d.d.j.a("settingManualPress.png"));

		// Item order must match the stored values: the first item pairs with 0 in ccsSound and
		// ccsControl, and soundOff 0 is the value that lets clicks play.
		soundToggle = org.cocos2d.c.e.a(this, "ccsSound", soundOnItem, soundOffItem);
		controlToggle = org.cocos2d.c.e.a(this, "ccsControl", autoItem, manualItem);
		soundToggle.a(GameConfig.soundOff);
		controlToggle.a(GameConfig.controlMode);

		org.cocos2d.c.a menu = org.cocos2d.c.a.a(soundToggle, controlToggle, backButton);
		menu.a();
		menu.a(-30 * GameConfig.scaleY);
		// The menu is centred horizontally at 200×scaleY.
		menu.setPosition(GameConfig.baseWidth / 2, 200 * GameConfig.scaleY);
		this.addChild(menu);
	}

	public void ccsBack(Object pSender) {
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}
		org.cocos2d.d.c.e().a(MenuLayer.createScene());
	}
	
	public void ccsControl(Object ss) {
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}
		// Any index other than 0 is stored as 1.
		if(((org.cocos2d.c.e) ss).e()==0){
			GameConfig.controlMode=0;
		}
		else{
			GameConfig.controlMode=1;
		}
		// commit writes the preference at once, so the choice persists after leaving the screen.
		GameConfig.prefsEditor.putInt("isManual", GameConfig.controlMode);
		GameConfig.prefsEditor.commit();
	}

	public void ccsSound(Object ss) {
		// The click is checked against the old soundOff value, so switching sound on is silent and
		// switching it off still plays one click.
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}
		if(((org.cocos2d.c.e) ss).e()==0){
			GameConfig.soundOff=0;
		}
		else{
			GameConfig.soundOff=1;
		}
		GameConfig.prefsEditor.putInt("isSound", GameConfig.soundOff);
		GameConfig.prefsEditor.commit();
	}

}
