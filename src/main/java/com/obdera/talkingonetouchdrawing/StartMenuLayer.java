package com.obdera.talkingonetouchdrawing;

import android.util.Log;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * Survival mode entry screen. It shows the saved high score with start and back buttons.
 */
public class StartMenuLayer extends CCLayer{
	
	//bg
	private org.cocos2d.d.j backgroundSprite;
	// Hold the highscore Sprite & Score label
	private org.cocos2d.d.j highscoreSprite;
	//buttons
	private org.cocos2d.c.d backButton,startButton;
	//游戏分数
	private CCBitmapFontAtlas highscoreLabel;
	
	/**
	 * loadHighscore must run before buildLayout, which prints GameConfig.highScore into the label.
	 */
	public StartMenuLayer(){
		//读取分数
		loadHighscore();
		// Handle general Menu Setup
		buildLayout();

		// Enable touch events for this layer
		setIsTouchEnabled(true);

	}
	
	/**
	 * Load HightScore Layer
	 * */
	public static CCScene createScene(){
		CCScene scene = CCScene.node();
		StartMenuLayer layer = new StartMenuLayer();

		scene.addChild(layer);
		return scene;
	}
	
	/**
	 * Read game Highscore
	 * */
	private void loadHighscore(){
		// A missing key gives 0. GameConfig.highScore holds the survival high score that
		// DrawingGameLayer shows and raises.
		GameConfig.highScore = GameConfig.prefs.getInt("highScore", 0);

		Log.e("isSoundOn Init","" + GameConfig.highScore);
	}
	
	public void buildLayout(){
		
		//Set background bittmap
		backgroundSprite = org.cocos2d.d.j.a("survivalBj.jpg");
		backgroundSprite.setPosition(GameConfig.baseWidth / 2, GameConfig.baseHeight / 2 );
		addChild(backgroundSprite);
		
		//Highscore background
		highscoreSprite = org.cocos2d.d.j.a("survivalHighscore.png");
		highscoreSprite.setPosition(140 * GameConfig.scaleX, GameConfig.scaleY * 290);
		addChild(highscoreSprite);
		
		//Highscore label
		highscoreLabel  = CCBitmapFontAtlas.bitmapFontAtlas(""+GameConfig.highScore, "bitmapFontTest3.fnt");
		highscoreLabel.setPosition(250 * GameConfig.scaleX, GameConfig.scaleY * 290);
		highscoreLabel.setColor(org.cocos2d.h.j.a(0,0,0));
		addChild(highscoreLabel);
		
		// Create the main menu
		backButton = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("survivalBack.png"),
				org.cocos2d.d.j.a("survivalBackPress.png"),
				this, "ccsBack");
		startButton = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("survivalStart.png"),
				org.cocos2d.d.j.a("survivalStartPress.png"),
				this, "ccsStart");
		
		// Start & Back Button
		org.cocos2d.c.a backMenu = org.cocos2d.c.a.a(startButton,
				backButton);
		backMenu.a();
		backMenu.a(-40 * GameConfig.scaleY);
		backMenu.setPosition(GameConfig.baseWidth / 2, 190 * GameConfig.scaleY);
		addChild(backMenu);
		
	}
	
	//********************************************************************
	//Cocos 2D button callbacks
	//********************************************************************
	/**
	 * Go to main menu
	 * */
	public void ccsBack(Object sender) {
		if(GameConfig.soundOff == 0){
			SoundManager.getInstance().playSound(0);
		}
		org.cocos2d.d.c.e().a(MenuLayer.createScene());
	}
	
	/**
	 * Go to Survival Game
	 * */
	public void ccsStart(Object sender) {
		if(GameConfig.soundOff == 0){
			SoundManager.getInstance().playSound(0);
		}
		
		// Both values must be set before createScene, because DrawingGameLayer reads them while
		// building. originalMode false selects survival mode, and currentLevel 0 starts the run at
		// the first pattern.
		GameConfig.originalMode = false;
		DrawingPatterns.currentLevel = 0;
		org.cocos2d.d.c.e().a(DrawingGameLayer.createScene());
		
	}
	

}
