/*
 * Shows a screen of four tappable app icons under a title and a close button; tapping an icon
 * opens its market page. createScene sends the ad broadcast with gravity "1", and ccsMoreClose
 * sends it with "0" after passing on a new menu scene. ccTouchesBegan hit-tests each touch against
 * the icons in the buttons list, and an icon's tag (1 to 4) picks the package in openMarketApp.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class MoreLayer extends CCLayer {

	private float iconScale = 2.0f / 3.0f;
	private float textScale = 0.6f;

	private final int columns = 4;
	private final float spacingX = 50;
	private final float spacingY = 30;
	private final float startX = 40;
	private final float startY = 390;
	/**
	 * Depends on iconScale being declared above it: field initializers run in order, so 72 * 2/3
	 * gives 48, while declared above iconScale it would read 0. The size is not multiplied by
	 * scaleX or scaleY.
	 */
	private final float iconSize = 72 * iconScale;

	private ArrayList buttons;

	public static CCScene createScene() {
		GameConfig.sendAdBroadcast(true, "1");
		CCScene scene = CCScene.node();
		MoreLayer layer = new MoreLayer();
		scene.addChild(layer);
		return scene;

	}

	public MoreLayer() {

		addTitleAndClose();
		addIcons();

	}

	/**
	 * Tag 0 returns at once, and any tag above 3 takes the last package. If startActivity throws,
	 * for example when no app handles market links, MarketFailToast runs on the UI thread; if b()
	 * is null, nothing happens.
	 */
	private void openMarketApp(int app) {
		if (app == 0) {
			return;
		}
		String uri = "market://details?id=";
		switch (app) {
		case 1:
			uri += "com.obdera.ball";
			break;
		case 2:
			uri += "com.teddy.bear.adam";
			break;
		case 3:
			uri += "com.obdera.game.memory";
			break;
		case 4:
			uri += "com.obdera.talkingsudoku";
			break;
		default:
			uri += "com.obdera.talkingsudoku";
			break;

		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

		if (org.cocos2d.d.c.e().b() != null)
			try {
				org.cocos2d.d.c.e().b().startActivity(intent);
			} catch (Exception ex) {
				org.cocos2d.d.c.e().b().runOnUiThread(new MarketFailToast(this));
			}

	}

	private void handleTouch(org.cocos2d.h.e touchPoint) {
		// Checks the four icons in order and opens only the first whose bounding box contains the
		// point.
		for (int i = 0; i < 4; i++) {
			org.cocos2d.d.j app = (org.cocos2d.d.j) buttons.get(i);
			if (org.cocos2d.h.f.a(app.getBoundingBox(), touchPoint)) {

				openMarketApp(app.getTag());
				break;
			}
		}

	}

	private void addIcons() {
		buttons = new ArrayList();

		// Icons are laid out three per row
		for (int i = 1; i <= 4; i++) {
			String file = String.format("a%d.png", i);
			org.cocos2d.d.j icon = org.cocos2d.d.j.a(file);

			// With both scales at 1.0, i=1 sits at (64, 366), i=2 at (162, 366), i=3 at (260, 366)
			// and i=4 wraps to (64, 288), since (i-1)%3 picks the column and (i-1)/3 the row.
			icon.setPosition(startX * GameConfig.scaleX + iconSize / 2
					+ (i - 1) % 3 * (iconSize + spacingX * GameConfig.scaleX),
					startY * GameConfig.scaleY - iconSize / 2
							- (i - 1) / 3
							* (iconSize + spacingY *GameConfig.scaleY));
			icon.setTag(i);
			buttons.add(icon);
			addChild(icon);

		}

	}

	private void addTitleAndClose() {
		org.cocos2d.d.j background = org.cocos2d.d.j.a("more_frame.png");
		background.setPosition(org.cocos2d.d.c.e().f().a / 2,
				org.cocos2d.d.c.e().f().b / 2);
		addChild(background);

		org.cocos2d.d.d title = org.cocos2d.d.d.a("More", "Arial", 24);
		title.setColor(org.cocos2d.h.j.g);

		// With both scales at 1.0, the title sits at (160, 444) and the close button at about
		// (293.3, 444).
		title.setPosition(240 * iconScale * GameConfig.scaleX, 740 * textScale * GameConfig.scaleY);
		addChild(title);

		org.cocos2d.c.d menuitem = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("close.png"),
				org.cocos2d.d.j.a("close_press.png"), this, "ccsMoreClose");

		menuitem.setPosition(440 * iconScale * GameConfig.scaleX, 740 * textScale * GameConfig.scaleY);
		org.cocos2d.c.a menu = org.cocos2d.c.a.a(new org.cocos2d.c.c[] { menuitem });
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);

		addChild(menu);

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// The event point is converted by a() before handleTouch compares it with the icon
		// bounding boxes; true is returned for every touch.
		org.cocos2d.h.e touchPoint = org.cocos2d.h.e.c(event.getX(), event.getY());

		touchPoint = org.cocos2d.d.c.e().a(touchPoint);
		handleTouch(touchPoint);

		return true;
	}

	/**
	 * The menu scene is passed on before the broadcast with gravity "0" is sent.
	 */
	public void ccsMoreClose(Object sender) {
		org.cocos2d.d.c.e().b(MenuLayer.createScene());
		GameConfig.sendAdBroadcast(true, "0");
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Touch input is switched on each time the layer enters, not in the constructor.
		setIsTouchEnabled(true);
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
