package com.obdera.talkingonetouchdrawing;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.opengl.CCTexture2D;

/**
 * Game scene for one level. The player drags from point to point, and each segment of the pattern
 * must be traced as many times as it occurs in the pattern.
 */
public class DrawingGameLayer extends CCLayer {

	org.cocos2d.d.j backgroundSprite;

	// Handle for line sprite
	TexturedQuad currentSegmentSprite;
	// Handle for currently drawing segment
	StrokeQuad currentSegment;
	// Last point reached by the current stroke
	org.cocos2d.h.e lastPoint;
	// All segments that make up a pattern
	ArrayList segments;
	// All sprites for each segment
	ArrayList segmentSprites;
	// point sprites for each point in pattern
	ArrayList pointSprites;
	// list of points passed
	ArrayList passedPoints;
	// Sprite that follows the touch
	org.cocos2d.d.j touchSprite;
	// Sprite for "sPoint" at start of the stroke
	org.cocos2d.d.j startPointSprite;

	// Set once the level is done and waiting for the player to move on
	boolean finished = false;
	// Indicates if level is done
	boolean allSegmentsDrawn = false;
	// Set when the last level is cleared in original mode
	boolean gameCompleted = false;
	// Next level Background
	private org.cocos2d.d.j nextBackground, survivalNextSprite, nextLevelSprite,
			allClearSprite, autoOverSprite;
	// Font Labels
	private CCBitmapFontAtlas levelNumberLabel, highscoreLabel;

	// Texture handles
	CCTexture2D normalTexture = org.cocos2d.d.n.a().a("textpic1.png");
	/**
	 * normalTexture marks a segment that still needs a pass, and doubleTexture marks one that
	 * needed several passes when built. doneTexture marks a finished segment and also draws the
	 * live stroke.
	 */
	CCTexture2D doubleTexture = org.cocos2d.d.n.a().a("textpic2.png");
	CCTexture2D doneTexture = org.cocos2d.d.n.a().a("textpic3.png");

	/**
	 * Order matters here. loadSettings sets GameConfig.controlMode before buildSprites reads it for
	 * the reset button, and buildSegments fills segments before createPointSprites collects points
	 * from them.
	 */
	protected DrawingGameLayer() {

		// Read manual mode setting
		loadSettings();
		// Build sprites for game scene
		buildSprites();

		// Draw all segments for level
		buildSegments();

		// Create Points for level
		createPointSprites();

		// Enable touch events for this layer
		setIsTouchEnabled(true);

	}

	public static CCScene createScene() {
		CCScene scene = CCScene.node();
		DrawingGameLayer layer = new DrawingGameLayer();
		scene.addChild(layer);
		return scene;
	}

	// **********************************************************************
	// Loading Game
	// *********************************************************************

	/**
	 * Read manual mode setting from shared preferences
	 */
	private void loadSettings() {
		// A missing key reads as 0, which leaves manual mode off.
		GameConfig.controlMode = GameConfig.prefs.getInt("isManual", 0);
	}

	/**
	 * Build sprites for game scene
	 */
	private void buildSprites() {

		backgroundSprite = org.cocos2d.d.j.a("bj.jpg");
		// Set the position
		backgroundSprite.setPosition(GameConfig.baseWidth / 2,
				GameConfig.baseHeight / 2);
		// Put sprite behind all other touch event layers
		addChild(backgroundSprite, -1);

		// Back button
		org.cocos2d.d.j backButtonNormal = org.cocos2d.d.j.a("back.png"), backButtonSelected = org.cocos2d.d.j
				.a("back2.png");
		org.cocos2d.c.c backButton = org.cocos2d.c.d.a(backButtonNormal,
				backButtonSelected, this, "ccsBackButton");
		org.cocos2d.c.a backMenu = org.cocos2d.c.a.a(new org.cocos2d.c.c[] { backButton });
		backMenu.setPosition(30 * GameConfig.scaleX, 30 * GameConfig.scaleY);
		addChild(backMenu);

		// Sprite that follows the touch
		touchSprite = org.cocos2d.d.j.a("pointTouch.png");
		touchSprite.setVisible(false);
		addChild(touchSprite, 11);

		// Reset button
		org.cocos2d.d.j brushNormal = org.cocos2d.d.j.a("brush-hd.png"), brushSelected = org.cocos2d.d.j
				.a("brush-hd2.png");
		org.cocos2d.c.d brushButton = org.cocos2d.c.d.a(brushNormal,
				brushSelected, this, "ccsBrush");
		org.cocos2d.c.a brushMenu = org.cocos2d.c.a.a(new org.cocos2d.c.c[] { brushButton });
		brushMenu.setPosition(280 * GameConfig.scaleX, 30 * GameConfig.scaleY);
		// Hide reset button in manual mode and in survival mode
		if (GameConfig.controlMode == 1 || !GameConfig.originalMode)
			brushButton.setVisible(false);
		addChild(brushMenu);

		// Survival mode "next" button
		survivalNextSprite = org.cocos2d.d.j.a("survivalNext.png");
		survivalNextSprite.setPosition(GameConfig.baseWidth / 2,
				GameConfig.baseHeight / 2);
		// Put on top of everything
		addChild(survivalNextSprite, 100);
		survivalNextSprite.setVisible(false);

		// Next level background
		nextBackground = org.cocos2d.d.j.a("next_bg-hd.png");
		nextBackground.setPosition(GameConfig.baseWidth / 2,
				GameConfig.baseHeight / 2);
		addChild(nextBackground, 12);
		nextBackground.setVisible(false);
		// Next level sign
		nextLevelSprite = org.cocos2d.d.j.a("nextLevel.png");
		nextLevelSprite.setPosition(120 * GameConfig.scaleX, 130
				* GameConfig.scaleY);
		nextBackground.addChild(nextLevelSprite);

		org.cocos2d.c.c returnButtonNormal = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("nextLeft.png"),
				org.cocos2d.d.j.a("nextLeft2.png"), this, "ccsBack");
		org.cocos2d.c.c nextButtonNormal = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("nextRight.png"),
				org.cocos2d.d.j.a("nextRight2.png"), this, "ccsNext");
		org.cocos2d.c.c replayButtonNormal = org.cocos2d.c.d.a(
				org.cocos2d.d.j.a("nextBack.png"),
				org.cocos2d.d.j.a("nextBack2.png"), this, "ccsReplay");
		org.cocos2d.c.a nextMenuNormal = org.cocos2d.c.a
				.a(returnButtonNormal, replayButtonNormal, nextButtonNormal);
		nextMenuNormal.b();
		nextMenuNormal.b(28 * GameConfig.scaleX);
		nextMenuNormal.setPosition(160.0f * GameConfig.scaleX, 200
				* GameConfig.scaleY);
		// Add it to the background
		nextBackground.addChild(nextMenuNormal, 12);

		// The label shows currentLevel + 1, so pattern index 0 is displayed as level "1".
		levelNumberLabel = CCBitmapFontAtlas.bitmapFontAtlas(""
				+ (DrawingPatterns.currentLevel + 1), "gameGuanNum.fnt");
		levelNumberLabel.setPosition(GameConfig.baseWidth / 2,
				15 * GameConfig.scaleY);
		addChild(levelNumberLabel);

		org.cocos2d.d.j dash_bg = org.cocos2d.d.j.a("-.png");
		dash_bg.setPosition(140 * GameConfig.scaleX, 20 * GameConfig.scaleY);

		addChild(dash_bg);

		dash_bg = org.cocos2d.d.j.a("-.png");
		dash_bg.setPosition(180 * GameConfig.scaleX, 20 * GameConfig.scaleY);

		addChild(dash_bg);

		// Survival All Clear sprite
		allClearSprite = org.cocos2d.d.j.a("allClear.png");
		allClearSprite.setPosition(GameConfig.baseWidth / 2,
				GameConfig.baseHeight / 2);
		// Put on top of everything
		addChild(allClearSprite, 100);
		allClearSprite.setVisible(false);

		autoOverSprite = org.cocos2d.d.j.a("autoOver.png");
		autoOverSprite.setPosition(GameConfig.baseWidth / 2,
				GameConfig.baseHeight / 2);
		// Put on top of everything
		addChild(autoOverSprite, 100);
		autoOverSprite.setVisible(false);

		// Highscore
		org.cocos2d.d.j highscore_bg = org.cocos2d.d.j.a("highscore.png");
		highscore_bg.setPosition(260 * GameConfig.scaleX, 22
				* GameConfig.scaleY);
		addChild(highscore_bg);

		// Highscore
		highscoreLabel = CCBitmapFontAtlas.bitmapFontAtlas(""
				+ GameConfig.highScore, "gameHighscoreNum.fnt");
		// This label prints GameConfig.highScore, the survival high score loaded by StartMenuLayer
		// and raised in ccTouchesEnded.
		highscoreLabel.setPosition(310 * GameConfig.scaleX, 12
				* GameConfig.scaleY);
		addChild(highscoreLabel);

		// Highscore is only shown in survival mode
		if (GameConfig.originalMode) {
			highscore_bg.setVisible(false);
			highscoreLabel.setVisible(false);
		}

	}

	/**
	 * Break levels into segments that each contain the number of points they
	 * need If "576-130-413 is needed 4 times then segments becomes {576-130 (1
	 * of 4), 576-130 (2 of 4), 576-130 (3 of 4), 576-130 (4 of 4)}
	 */
	public void buildSegments() {

		// Get the current level
		int levelPoints[][] = DrawingPatterns.patterns[DrawingPatterns.currentLevel];
		// Initialize the segment array
		segments = new ArrayList();
		segmentSprites = new ArrayList();
		passedPoints = new ArrayList();
		// Parse out all segments of the level
		int matchIndex;
		// Each pattern row is {x1, y1, x2, y2}. A row that indexOfMatch pairs with an earlier one
		// raises that entry's tapCount instead of adding a new one, so three matching rows give
		// one segment with tapCount 3.
		for (int i = 0; i < levelPoints.length; i++) {
			org.cocos2d.h.e point1 = org.cocos2d.h.e.c(levelPoints[i][0],
					levelPoints[i][1]);
			org.cocos2d.h.e point2 = org.cocos2d.h.e.c(levelPoints[i][2],
					levelPoints[i][3]);
			// Create the current segment
			StrokeQuad newSegment = new StrokeQuad(point1, point2);
			// Check for this segment "matching" one up with another
			matchIndex = DrawingPatterns.indexOfMatch(segments, newSegment);
			// If segment does not match another
			if (matchIndex == -1) {
				newSegment.tapCount = 1;
				segments.add(newSegment);
			} else {
				// Otherwise.. just increase the number of taps required
				// to complete this segment
				StrokeQuad thisSegment = (StrokeQuad) segments.get(matchIndex);
				thisSegment.tapCount++;
			}
		}

		// segmentSprites is filled in the same order as segments, so index i of one always belongs
		// to index i of the other. markSegmentDrawn relies on this.
		for (Iterator<StrokeQuad> iter = segments.iterator(); iter.hasNext();) {
			StrokeQuad line = iter.next();

			// Create sprites
			TexturedQuad thisSegment;
			if (line.tapCount == 1) {
				thisSegment = new TexturedQuad(line.corners, normalTexture);

			} else {
				thisSegment = new TexturedQuad(line.corners, doubleTexture);
			}
			// Add to array
			// Add to segment
			segmentSprites.add(thisSegment);
			// Z order -1 keeps the lines under the point sprites (z 2), the start point (z 10) and
			// the touch sprite (z 11).
			addChild(thisSegment, -1);

		}

	}

	/**
	 * Add provided point to points array if it isn't already there
	 * 
	 * @param points
	 *            point array
	 * @param newPoint
	 *            value to place
	 */
	public void addPointIfAbsent(ArrayList points, org.cocos2d.h.e newPoint) {
		// The point is added only if org.cocos2d.h.e.a returns false against every point already
		// in the list.
		boolean absent = true;
		for (Iterator<org.cocos2d.h.e> iter = points.iterator(); iter.hasNext();) {
			org.cocos2d.h.e point = iter.next();
			if (org.cocos2d.h.e.a(point, newPoint)) {
				absent = false;
				break;
			}
		}
		if (absent) {
			points.add(newPoint);
		}

	}

	/**
	 * Mark the provided segment as complete If segment matches another
	 * increment its completion state If segment does not match another...
	 * disregard since it isn't part of the level
	 * 
	 * @param segment
	 *            segment to mark as complete
	 */
	public boolean markSegmentDrawn(StrokeQuad segment) {
		// Check if it is a match to another segment
		int matchIndex = DrawingPatterns.indexOfMatch(segments, segment);
		// Returns true only when a pattern segment gained a pass. Strokes outside the pattern, and
		// segments already at tapCount, return false so the caller does not advance.
		if (matchIndex == -1) {
			// Not a match - disregard
			return false;
		} else {
			// A match - mark how many times it was done +1
			StrokeQuad thisSegment = (StrokeQuad) segments.get(matchIndex);
			TexturedQuad line;

			// tapIndex never exceeds tapCount, and the done texture appears only on the final
			// pass. With tapCount 3, passes 1 and 2 keep the normal texture and pass 3 switches to
			// done.
			if (thisSegment.tapIndex < thisSegment.tapCount) {
				thisSegment.tapIndex++;
				if (thisSegment.tapIndex < thisSegment.tapCount) {
					line = new TexturedQuad(thisSegment.corners,
							normalTexture);
				} else {
					line = new TexturedQuad(thisSegment.corners,
							doneTexture);
				}
				// Remove current segment sprite
				TexturedQuad oldLine = (TexturedQuad) segmentSprites
						.get(matchIndex);
				// The sprite is replaced at the same index to keep segmentSprites aligned with
				// segments.
				oldLine.removeSelf();

				// Remove from array
				segmentSprites.remove(matchIndex);
				// Add new texture
				segmentSprites.add(matchIndex, line);
				addChild(line, -1);

				return true;
			} else {
				// Segment already done
				return false;
			}
		}
	}

	/**
	 * Extrapolate all points from provided segment array
	 * 
	 * @param segmentArr
	 *            segments to read
	 * @return each point once
	 */
	public org.cocos2d.h.e[] collectPoints(ArrayList segmentArr) {
		// Points keep the order they are first seen in: start, then end, of each segment in list
		// order.
		ArrayList points = new ArrayList();

		for (Iterator<StrokeQuad> iter = segmentArr.iterator(); iter.hasNext();) {
			StrokeQuad line = iter.next();
			addPointIfAbsent(points, line.startPoint);
			addPointIfAbsent(points, line.endPoint);
		}
		org.cocos2d.h.e[] pointsArr = new org.cocos2d.h.e[points.size()];
		for (int i = 0; i < points.size(); i++) {
			pointsArr[i] = (org.cocos2d.h.e) points.get(i);
		}
		return pointsArr;
	}

	/**
	 * Create sprites for each unique point
	 */
	public void createPointSprites() {
		pointSprites = new ArrayList();

		// One sprite per distinct endpoint, so segments must already be built.
		org.cocos2d.h.e points[] = collectPoints(segments);
		for (int i = 0; i < points.length; i++) {
			// Create this point
			org.cocos2d.d.j point = org.cocos2d.d.j.a("point.png");
			point.setPosition(points[i]);
			addChild(point, 2);
			pointSprites.add(point);
		}

	}

	/**
	 * Check if all segments are finished
	 */
	public boolean allSegmentsComplete() {
		// An empty segments list counts as complete.
		for (Iterator<StrokeQuad> iter = segments.iterator(); iter.hasNext();) {
			StrokeQuad line = iter.next();
			if (line.tapIndex != line.tapCount) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Disable touch if level is complete
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Once the last level is cleared, any touch leaves for the menu scene.
		if (gameCompleted) {
			// Return to menu screen on touch if level is completed
			org.cocos2d.d.c.e()
					.b(
							MenuLayer.createScene());
			return false;
		}

		// Wait until we've complete the level and pressed one of the options
		// to move on
		if (finished) {
			return false;
		}

		// Ignore touches while the game over sign is shown
		if (GameConfig.gameOver) {
			return false;
		}

		return super.ccTouchesBegan(event);
	}

	/**
	 * Disable touch if level is complete
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// allSegmentsDrawn is set during a move, but the level only completes here, when the
		// finger lifts. The flag is cleared below so this branch runs once per level.
		if (allSegmentsDrawn) {
			if (GameConfig.originalMode) {
				// Original mode highscore
				if (DrawingPatterns.currentLevel == 79) {
					// Completed the game in original mode
					allClearSprite.setVisible(true);
					gameCompleted = true;
				} else {
					nextBackground.setVisible(true);
				}

				// Save progress to device only if it's higher
				if ((DrawingPatterns.currentLevel + 2) > DrawingPatterns.unlockedLevels) {
					// Stored progress is currentLevel + 2, one past the shown number. Clearing
					// index 4 (shown as "5") stores 6, if that exceeds unlockedLevels.
					GameConfig.prefsEditor.putInt("guan",
							(DrawingPatterns.currentLevel + 2));
					GameConfig.prefsEditor.commit();
				}

			} else {

				// Survival mode highscore
				if (DrawingPatterns.currentLevel == 79) {
					// Cleared every figure in survival mode
					allClearSprite.setVisible(true);
					gameCompleted = true;
				} else {
					survivalNextSprite.setVisible(true);
				}
				// Save new highscore if applicable
				if ((DrawingPatterns.currentLevel + 1) > GameConfig.highScore) {
					// The survival score is currentLevel + 1. Clearing index 2 records 3.
					GameConfig.highScore = (DrawingPatterns.currentLevel + 1);
					highscoreLabel.setString("" + GameConfig.highScore);

					// Save highscore to file
					GameConfig.prefsEditor.putInt("highScore",
							(DrawingPatterns.currentLevel + 1));
					GameConfig.prefsEditor.commit();
				}
			}

			// finished blocks further drawing until ccsNext or ccsReplay clears it.
			finished = true;

			//是否播放音乐
			if(GameConfig.soundOff == 0){
				// Sound plays only when soundOff is 0.
				SoundManager.getInstance().playSound(1);
			}
			
			allSegmentsDrawn = false;
		} else if (GameConfig.gameOver) {
			// Lifting the finger while the game over sign shows leaves for the survival menu and
			// clears gameOver.
			org.cocos2d.d.c.e()
					.a(StartMenuLayer.createScene());
			GameConfig.gameOver = false;

		} else if (finished) {
			// Move onto next level only if level is finished
			ccsNext(this);
		} else {
			// In manual mode, lifting the finger after a stroke has started ends the attempt.
			// Original mode restarts the level. Survival shows the game over sign and sets
			// gameOver, which then blocks begins and moves.
			if (GameConfig.controlMode == 1 && !finished
					&& startPointSprite != null) {
				// In manual mode lifting the finger ends the attempt
				if (GameConfig.originalMode) {
					// retry current level in original mode
					resetLevel();
				} else {

					autoOverSprite.setVisible(true);
					GameConfig.gameOver = true;

				}

			}
			// Otherwise let cocos use the touch
			return super.ccTouchesEnded(event);
		}

		// super is not called after a completion, a game over exit or an advance.
		return false;
	}

	/**
	 * Handle user touches around playing field
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		// Returning true without calling super swallows moves while the level complete screen is
		// up.
		if (finished) {
			return true;
		}

		// Ignore moves while the game over sign is shown
		if (GameConfig.gameOver) {
			return true;
		}

		//得到新的位置
		org.cocos2d.h.e touchPoint = org.cocos2d.d.c
				.e().a(
						org.cocos2d.h.e.c(event.getX(), event.getY()));

		// Make the next point visible
		if (!touchSprite.getVisible()) {
			touchSprite.setVisible(true);
		}

		// Move touch point to touch event
		touchSprite.setPosition(touchPoint);

		// If we're in the middle of a line update the current endpoint
		if (currentSegment != null) {

			currentSegment.endPoint = touchSprite.getPosition();

			// Rebuild segment with the new endpoint
			currentSegment = new StrokeQuad(currentSegment.startPoint,
					touchSprite.getPosition());
			// Remove current segment sprite
			currentSegmentSprite.removeSelf();
			// Add new texture
			currentSegmentSprite = new TexturedQuad(currentSegment.corners,
					doneTexture);
			// The stroke sprite is recreated on every move from the rebuilt corners.
			addChild(currentSegmentSprite, -1);

		}

		// Loop through all points
		for (Iterator<org.cocos2d.d.j> iter = pointSprites.iterator(); iter.hasNext();) {
			org.cocos2d.d.j point = iter.next();

			// Only the first point whose bounding box holds the touch is handled; the break below
			// stops the scan.
			if (org.cocos2d.h.f.a(point.getBoundingBox(), touchPoint)) {
				// Start a new line
				if (startPointSprite == null) {

					// Create a sprite for this point at its new location
					startPointSprite = org.cocos2d.d.j.a("spoint.png");
					addChild(startPointSprite, 10);
					startPointSprite.setPosition(point.getPosition());
					// lastPoint is where the current stroke began. It is pushed onto passedPoints
					// each time a segment is completed.
					lastPoint = startPointSprite.getPosition();

					// Move touch point to end of sPoint
					touchSprite.setPosition(startPointSprite.getPosition().a
							+ startPointSprite.getBoundingBox().b.a,
							startPointSprite.getPosition().b);

					// Set up new line
					currentSegment = new StrokeQuad(startPointSprite
							.getPosition(), touchSprite.getPosition());

					currentSegmentSprite = new TexturedQuad(currentSegment
							.corners, doneTexture);
					addChild(currentSegmentSprite, -1);

				} else {
					// Draw last line segment.. unless we've hit the same point
					// twice in a row
					currentSegment.endPoint = point.getPosition();

					// A hit on a point that does not give a pattern segment, or gives one already
					// at its tapCount, changes nothing. The stroke keeps its start and the player
					// can slide on.
					if (markSegmentDrawn(currentSegment)) {
						// Record the last point
						passedPoints.add(lastPoint);
						// Move start of segment to end of previous one
						lastPoint = point.getPosition();
						// Move touch point to end of previous sPoint
						touchSprite
								.setPosition(lastPoint.a
										+ touchSprite.getBoundingBox().b.a,
										lastPoint.b);

						// The next stroke starts at the point just reached, so one continuous drag
						// can draw the whole pattern.
						currentSegment.startPoint = lastPoint;
						currentSegment.endPoint = touchSprite.getPosition();

						// Check if that was the last segment.. then level is
						// done
						if (allSegmentsComplete()) {
							// Completion is only flagged here; ccTouchesEnded acts on it.
							allSegmentsDrawn = true;
						}

					}

				}

				break;
			}
		}

		return super.ccTouchesMoved(event);
	}

	/**
	 * Leave the level complete screen for the menu
	 */
	public void ccsBack(Object sender) {
		// Acts only from the level complete screen in original mode, and not after the last level.
		if (!finished)
			return;

		// Only if we've completed the level
		if (!GameConfig.originalMode)
			return;

		// Check if we've completed last level
		if (gameCompleted) {
			return;
		}

		// Click evnet
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}

		// 回到对应的菜单下
		if (GameConfig.originalMode) {
			org.cocos2d.d.c.e()
					.b(LevelSelectLayer.createScene());
		} else {
			org.cocos2d.d.c.e()
					.b(
					StartMenuLayer.createScene());
		}

	}

	/**
	 * Go back to the menu
	 */
	public void ccsBackButton(Object sender) {
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}

		if (GameConfig.originalMode) {
			org.cocos2d.d.c.e()
					.b(LevelSelectLayer.createScene());
		} else {
			org.cocos2d.d.c.e()
					.b(
					StartMenuLayer.createScene());
		}

	}

	/**
	 * Reset the current attempt
	 */
	public void ccsBrush(Object sender) {
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}

		// Resets only mid-attempt. resetLevel calls removeSelf on currentSegmentSprite, which is
		// set together with startPointSprite.
		if (!finished && startPointSprite != null) {
			resetLevel();
		}
	}

	/**
	 * Go to next level screen
	 */
	public void ccsNext(Object sender) {
		// 原始模式
		if (finished && GameConfig.originalMode && !gameCompleted) {
			// 进度加1
			DrawingPatterns.currentLevel++;
			// Move to next level if current one is completed
			resetLevel();

			if (GameConfig.soundOff == 0) {
				SoundManager.getInstance().playSound(0);
			}

		} else if (finished && !GameConfig.originalMode) {
			// buildSegments indexes DrawingPatterns.patterns with currentLevel. After the last
			// figure gameCompleted is set and the next touch leaves for the menu, so this is not
			// reached.
			DrawingPatterns.currentLevel++;
			// Move to next level if current one is completed
			resetLevel();

			survivalNextSprite.setVisible(false);

		}

		finished = false;

	}

	/**
	 * Replay current level
	 */
	public void ccsReplay(Object sender) {
		// Only original mode rebuilds the level here; otherwise only finished is cleared.
		if (finished && GameConfig.originalMode && !gameCompleted) {
			// retry current level in original mode
			if (GameConfig.soundOff == 0) {
				SoundManager.getInstance().playSound(0);
			}

			resetLevel();

		}

		finished = false;
	}

	/**
	 * Go back to the menu
	 */
	public void ccsReturn(Object sender) {
		if (GameConfig.soundOff == 0) {
			SoundManager.getInstance().playSound(0);
		}

		if (GameConfig.originalMode) {
			org.cocos2d.d.c.e()
					.b(LevelSelectLayer.createScene());
		} else {
			org.cocos2d.d.c.e()
					.b(
					StartMenuLayer.createScene());
		}

	}

	/**
	 * Clear out each piece of the current level and rebuild the level
	 */
	public void resetLevel() {

		// Remove the "line" sprite
		currentSegmentSprite.removeSelf();

		// Flag the current segment to null
		currentSegment = null;

		// Clear line segments
		passedPoints.clear();

		// Remove start point
		removeChild(startPointSprite, true);
		// With no start point, the next point touched starts a fresh stroke, and ccsBrush and
		// ccTouchesEnded see no attempt in progress.
		startPointSprite = null;

		// Hide the touch sprites
		touchSprite.setVisible(false);
		// Hide the next background
		nextBackground.setVisible(false);

		// Remove Points & Lines
		for (Iterator<org.cocos2d.d.j> iter = pointSprites.iterator(); iter.hasNext();) {
			org.cocos2d.d.j point = iter.next();
			point.removeSelf();
			point.setVisible(false);
		}
		// Cleared before rebuilding, so old points can no longer be hit in ccTouchesMoved.
		pointSprites.clear();

		// Reset segments array
		segments.clear();
		for (Iterator<TexturedQuad> iter = segmentSprites.iterator(); iter
				.hasNext();) {
			TexturedQuad line = iter.next();
			line.removeSelf();
		}
		segmentSprites.clear();
		// Rebuilds from DrawingPatterns.currentLevel, so a caller that advances must increment
		// first, as ccsNext does.
		buildSegments();

		// Create points for new level
		createPointSprites();

		levelNumberLabel.setString(""
				+ (DrawingPatterns.currentLevel + 1));
		// Hide/disable next button
		finished = false;

		for (Iterator<StrokeQuad> iter = segments.iterator(); iter.hasNext();) {
			StrokeQuad line = iter.next();
			line.tapIndex = 0;
		}

	}

}
