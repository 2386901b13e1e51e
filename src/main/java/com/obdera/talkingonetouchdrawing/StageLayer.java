/*
 * Layer with a background centred on the base size and one back button, placed 50 units above the
 * bottom at scaleY 1.0. The button's handler plays the click sound and passes on a new MenuLayer
 * scene. MenuLayer.createScene places this layer beneath the menu.
 */
package com.obdera.talkingonetouchdrawing;

import org.cocos2d.layers.CCLayer;

public class StageLayer extends CCLayer {
	org.cocos2d.d.j background;

	public StageLayer() {
		buildLayout();
	}

	private void buildLayout() {

		background = org.cocos2d.d.j.a("guanBj.jpg");
		background.setPosition(GameConfig.baseWidth / 2, GameConfig.baseHeight / 2);
		addChild(background);

		org.cocos2d.c.d backMenuitem = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("guanBack.png"),
				org.cocos2d.d.j.a("guanBackPress.png"), this, "ccsBack");

		org.cocos2d.c.a backMenu = org.cocos2d.c.a.a(new org.cocos2d.c.c[] { backMenuitem });
		backMenu.setPosition(GameConfig.baseWidth / 2, 50 *GameConfig.scaleY);
		addChild(backMenu);

	}

	public void ccsBack(Object sender) {
		// The click sound plays only when soundOff is 0, the sound-on value.
		if (GameConfig.soundOff == 0)
			SoundManager.getInstance().playSound(0);

		org.cocos2d.d.c.e().a(MenuLayer.createScene());

	}

	@Override
	public void onExit() {
		super.onExit();

	}
}
