/*
 * Builds a paged grid of 80 level buttons, 20 per page in 4 columns by 5 rows, and lets the player
 * swipe between pages or tap an open level to start it. The constructor reads the unlocked count
 * into DrawingPatterns.unlockedLevels and lays each page one 320×scaleX-wide screen further right,
 * so paging means sliding the whole layer left. Touches work in sequence: began records the start
 * x and the pressed open cell, moved drags the layer by each x step, and ended either snaps to a
 * neighbouring page or, for a short movement, snaps to the nearest page and opens the level if the
 * release hits the pressed cell.
 */
package com.obdera.talkingonetouchdrawing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class LevelSelectLayer extends CCLayer {

	int pageIndex = 0;
	boolean pressed = false;

	/**
	 * Fixed at 80 slots, which is 4 pages of 20; the paging limits in ccTouchesEnded assume this
	 * count.
	 */
	private org.cocos2d.d.j[] levelSprites = new org.cocos2d.d.j[80];
	private org.cocos2d.h.e firstPosition = org.cocos2d.h.e.a(60 * GameConfig.scaleX, 355 * GameConfig.scaleY);
	private float cellWidth = 70 * GameConfig.scaleX;
	private float rowSpacing = 60 * GameConfig.scaleY;
	private float touchStartX;
	private float touchEndX;
	private float dragDelta = 0;
	private float lastTouchX;
	private SharedPreferences prefs;
	private int pressedIndex;

	public LevelSelectLayer() {
		loadProgress();
		setIsTouchEnabled(true);
		for (int i = 0; i < levelSprites.length; i++) {
			// Example: i = 27 gives page 1, mod 7, cellX 3, cellY 1, so the fourth column of the
			// second row on the second page.
			int page = i / 20;
			int mod = i % 20;
			int cellX = mod % 4;
			int cellY = mod / 4;

			// Indices below DrawingPatterns.unlockedLevels are open and show their 1-based number;
			// tag 1 marks that label.
			if (i < DrawingPatterns.unlockedLevels) {
				levelSprites[i] = org.cocos2d.d.j.a("guanNormal.png");
				CCBitmapFontAtlas levelLabel = CCBitmapFontAtlas.bitmapFontAtlas(i + 1 + "", "guanNum.fnt");
				levelLabel.setColor(org.cocos2d.h.j.a(0, 0, 0));
				levelSprites[i].addChild(levelLabel);
				levelLabel.setPosition(levelSprites[i].getContentSize().a / 2, levelSprites[i].getContentSize().b / 2);
				levelLabel.setTag(1);
			} else {
				levelSprites[i] = org.cocos2d.d.j.a("guanLock.png");
			}
			// Rows go downward from firstPosition because cellY is subtracted.
			levelSprites[i].setPosition(firstPosition.a + (page) * (320 * GameConfig.scaleX) + cellX * cellWidth, firstPosition.b - cellY * rowSpacing);
			this.addChild(levelSprites[i]);
		}

	}

	public static CCScene createScene() {
		CCScene scene = CCScene.node();
		// StageLayer is added first, so the level grid is drawn over it.
		CCLayer stageLayer = new StageLayer();
		CCLayer levelSelectLayer = new LevelSelectLayer();
		scene.addChild(stageLayer);
		scene.addChild(levelSelectLayer);
		return scene;
	}

	private void loadProgress() {
		prefs = TalkingonetouchdrawingActivity.instance.getSharedPreferences("myshare", Activity.MODE_PRIVATE);
		// When the key "guan" has never been written, one level counts as unlocked.
		DrawingPatterns.unlockedLevels = prefs.getInt("guan", 1);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		org.cocos2d.h.e touchLocation = org.cocos2d.d.c.e().a(org.cocos2d.h.e.c(event.getX(), event.getY()));
		touchStartX = touchLocation.a;
		dragDelta = 0;
		lastTouchX = touchStartX;
		pressedIndex = -1;

		// The layer's x is 0 or negative when it rests on a page, so truncating gives 0 to -3 and
		// abs gives the page; for example x = -640×scaleX gives page 2.
		int selStage = (int) (getPosition().a / (320 * GameConfig.scaleX));
		int page = Math.abs(selStage);
		// Pages with no unlocked level are skipped entirely.
		if (page * 20 < DrawingPatterns.unlockedLevels) {
			for (int i = page * 20; i < (page + 1) * 20; i++) {
				// Touch points are in screen space and sprites in layer space, so the page offset
				// is added back to compare them; pressedIndex stays -1 when no open cell is hit.
				if (i < DrawingPatterns.unlockedLevels && org.cocos2d.h.f.a(levelSprites[i].getBoundingBox(), org.cocos2d.h.e.c(touchLocation.a + page * 320 * GameConfig.scaleX, touchLocation.b))) {
					pressedIndex = i;
				}
			}
		}
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		org.cocos2d.h.e touchLocation = org.cocos2d.d.c.e().a(org.cocos2d.h.e.c(event.getX(), event.getY()));
		touchEndX = touchLocation.a;
		// A leftward move of more than 10 units goes to the next page; truncation toward zero
		// means x = -1.5 pages gives -1, then -2, and -3 is the last page it will reach.
		if (touchEndX - touchStartX < -10) {
			int stageIndex = (int) (getPosition().a / (320 * GameConfig.scaleX));
			if (stageIndex > -3)
				stageIndex = stageIndex - 1;
			runAction(CCMoveTo.action(0.2f, org.cocos2d.h.e.c(stageIndex * 320 * GameConfig.scaleX, getPosition().b)));
		} else if (touchEndX - touchStartX > 10) {
			// Floor is used for the rightward case, so -1.5 pages gives -2, then -1; page 0 is the
			// stop.
			int stageIndex = (int) Math.floor(getPosition().a / (320 * GameConfig.scaleX));
			if (stageIndex < 0)
				stageIndex = stageIndex + 1;
			runAction(CCMoveTo.action(0.2f, org.cocos2d.h.e.c(stageIndex * 320 * GameConfig.scaleX, getPosition().b)));
		} else {
			// 选择关卡
			int selStage = Math.round(getPosition().a / (320 * GameConfig.scaleX));
			runAction(CCMoveTo.action(0.2f, org.cocos2d.h.e.c(selStage * 320 * GameConfig.scaleX, getPosition().b)));
			int page = Math.abs(selStage);
			if (page * 20 < DrawingPatterns.unlockedLevels) {
				for (int i = page * 20; i < (page + 1) * 20; i++) {
					// Requiring i == pressedIndex means press and release must land on the same
					// open cell.
					if (i < DrawingPatterns.unlockedLevels && org.cocos2d.h.f.a(levelSprites[i].getBoundingBox(), org.cocos2d.h.e.c(touchLocation.a + page * 320 * GameConfig.scaleX, touchLocation.b)) && i == pressedIndex) {
						DrawingPatterns.currentLevel = i;
						GameConfig.originalMode = true;
						if (GameConfig.soundOff == 0) {
							SoundManager.getInstance().playSound(0);
						}
						org.cocos2d.d.c.e().b(DrawingGameLayer.createScene());
					}
				}
			}
		}
		return super.ccTouchesEnded(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		org.cocos2d.h.e touchLocation = org.cocos2d.d.c.e().a(org.cocos2d.h.e.c(event.getX(), event.getY()));
		// The layer follows the finger by the x change since the previous event, not since the
		// touch began.
		dragDelta = touchLocation.a - lastTouchX;
		lastTouchX = touchLocation.a;
		org.cocos2d.h.e pos = getPosition();
		setPosition(pos.a + dragDelta, pos.b);
		return super.ccTouchesMoved(event);
	}

}
