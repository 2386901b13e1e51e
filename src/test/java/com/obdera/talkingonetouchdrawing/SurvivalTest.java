/*
 * Plays survival mode. startSurvival seeds highScore, opens the start screen at (160, 180), checks
 * it shows the score, and starts a run at (160, 230). The tests check that each cleared figure
 * raises the score and that (160, 240) moves on. They also check that a lower run keeps the saved
 * best, that all 80 figures clear in order to the all-clear sprite, and that lifting early in
 * manual control ends the run.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Survival mode, from its screen through the figures. */
public class SurvivalTest extends GameTestBase {

	private DrawingGameLayer startSurvival(int highScore) {
		save("highScore", highScore);
		tap(160, 180);
		assertEquals("" + highScore, text(find(StartMenuLayer.class), "highscoreLabel"));
		tap(160, 230);
		return find(DrawingGameLayer.class);
	}

	@Test
	public void clearingFiguresRaisesTheHighScoreAndGoesOn() {
		DrawingGameLayer game = startSurvival(0);
		assertEquals(0, DrawingPatterns.currentLevel);
		assertTrue(shows(game, "highscoreLabel"));
		traceFigure();
		assertTrue(shows(game, "survivalNextSprite"));
		// The score is the number of figures cleared in this run: 1 after the first.
		assertEquals(1, prefs().getInt("highScore", 0));
		assertEquals("1", text(game, "highscoreLabel"));
		// Hides the survival next sprite and loads figure 1.
		tap(160, 240);
		assertEquals(1, DrawingPatterns.currentLevel);
		assertFalse(shows(game, "survivalNextSprite"));

		// (30, 30) leaves the run for the start screen, and (160, 150) there returns to the menu.
		tap(30, 30);
		assertNotNull(find(StartMenuLayer.class));
		tap(160, 150);
		assertNotNull(find(MenuLayer.class));
	}

	@Test
	public void aLowerScoreLeavesTheHighScore() {
		DrawingGameLayer game = startSurvival(5);
		assertEquals("5", text(game, "highscoreLabel"));
		traceFigure();
		// One cleared figure is below 5, so highScore keeps 5.
		assertEquals(5, prefs().getInt("highScore", 0));
	}

	@Test
	public void everyFigureCanBeTracedToTheAllClearSign() {
		DrawingGameLayer game = startSurvival(0);
		// Every figure must have a path strokeOf can find. The 80th gets no tap here, because
		// clearing it shows all clear rather than the next sprite.
		for (int figure = 0; figure < 80; figure++) {
			assertEquals(figure, DrawingPatterns.currentLevel);
			traceFigure();
			assertEquals(figure + 1, prefs().getInt("highScore", 0));
			if (figure < 79)
				tap(160, 240);
		}
		assertTrue(shows(game, "allClearSprite"));
		assertFalse(shows(game, "survivalNextSprite"));
		tap(160, 240);
		assertNotNull(find(MenuLayer.class));
	}

	@Test
	public void inManualControlLiftingMidAttemptEndsTheRun() {
		save("isManual", 1);
		DrawingGameLayer game = startSurvival(0);
		float[][] stroke = strokeOf(DrawingPatterns.patterns[0]);
		drag(stroke[0], stroke[1]);
		assertTrue(shows(game, "autoOverSprite"));
		tap(160, 240);
		assertNotNull(find(StartMenuLayer.class));
		// After leaving, gameOver must be false, whatever the ended run set it to.
		assertFalse(GameConfig.gameOver);
	}
}
