/*
 * Plays original-mode levels through the real screens. openLevel seeds guan, pages through level
 * select and taps the level's cell, and the tests then trace with the base class helpers. They
 * cover the next-level screen, saved progress, stray strokes, repeated segments, the last level,
 * the brush and back buttons, and manual control. Progress is measured by summing each
 * StrokeQuad's tapIndex.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Playing a level in original mode, in auto and manual control. */
public class OriginalModeTest extends GameTestBase {

	/** Opens a level from level select, paging to it. */
	private DrawingGameLayer openLevel(int index) {
		// Level index opens once guan exceeds it, so guan is raised to index + 1 only when lower.
		// A higher saved value stays.
		if (prefs().getInt("guan", 1) <= index)
			save("guan", index + 1);
		tap(160, 230);
		// One left swipe for each full page of 20.
		for (int page = 0; page < index / 20; page++)
			drag(new float[] { 250, 240 }, new float[] { 100, 240 });
		int cell = index % 20;
		// For example, index 27 is one swipe and cell 7, tapped at (60 + 210, 355 - 60) = (270,
		// 295).
		tap(60 + 70 * (cell % 4), 355 - 60 * (cell / 4));
		return find(DrawingGameLayer.class);
	}

	private static int segmentsDone(DrawingGameLayer game) {
		int done = 0;
		// tapIndex counts the traces made on each segment, so the sum is 0 after a restart and 1
		// after one segment.
		for (Object s : game.segments)
			done += ((StrokeQuad) s).tapIndex;
		return done;
	}

	@Test
	public void clearingALevelShowsTheNextScreenAndSavesProgress() {
		DrawingGameLayer game = openLevel(0);
		traceFigure();
		assertTrue(shows(game, "nextBackground"));
		assertTrue(((org.cocos2d.d.h) field(game, "nextLevelSprite")).getParent() == field(game, "nextBackground"));
		// Clearing index 0 raises guan from 1 to 2, and clearing index 1 below gives 3.
		assertEquals(2, prefs().getInt("guan", 0));
		assertEquals(1, played(R.raw.cheer));

		// On the next screen, (160, 200) replays the same level, (248, 200) goes on, and (72, 200)
		// returns to level select.
		tap(160, 200);
		assertFalse(shows(game, "nextBackground"));
		assertEquals(0, DrawingPatterns.currentLevel);
		assertEquals(0, segmentsDone(game));

		traceFigure();
		tap(248, 200);
		assertEquals(1, DrawingPatterns.currentLevel);
		// The label counts levels from 1.
		assertEquals("2", text(game, "levelNumberLabel"));
		traceFigure();
		assertEquals(3, prefs().getInt("guan", 0));

		tap(72, 200);
		assertNotNull(find(LevelSelectLayer.class));
	}

	@Test
	public void strokesOffTheFigureOrOverAFullSegmentChangeNothing() {
		int level = 0;
		float[][] offFigure;
		// Finds the first level with two points that no row joins, so a drag between them follows
		// no segment.
		while ((offFigure = unjoinedPair(DrawingPatterns.patterns[level])) == null)
			level++;
		DrawingGameLayer game = openLevel(level);
		drag(offFigure);
		assertEquals(0, segmentsDone(game));

		int[] row = DrawingPatterns.patterns[level][0];
		float[] a = { row[0], row[1] }, b = { row[2], row[3] };
		// The four points pass the first row three times, but only the first pass counts.
		drag(a, b, a, b);
		assertEquals(1, segmentsDone(game));
		assertFalse(shows(game, "nextBackground"));
	}

	private static float[][] unjoinedPair(int[][] rows) {
		for (int[] p : points(rows))
			for (int[] q : points(rows)) {
				// A point counts as joined to itself (the same array), and a row joins p and q in
				// either direction. Returns null when every pair is joined.
				boolean joined = p == q;
				for (int[] r : rows)
					joined |= r[0] == p[0] && r[1] == p[1] && r[2] == q[0] && r[3] == q[1]
							|| r[0] == q[0] && r[1] == q[1] && r[2] == p[0] && r[3] == p[1];
				if (!joined)
					return new float[][] { { p[0], p[1] }, { q[0], q[1] } };
			}
		return null;
	}

	@Test
	public void repeatedRowsMakeOneSegmentTracedAsOftenAsListed() {
		int level = 0;
		// At least one level must list a segment twice; otherwise the index runs past the array.
		while (!hasRepeat(DrawingPatterns.patterns[level]))
			level++;
		DrawingGameLayer game = openLevel(level);
		int repeats = 0;
		for (int i = 0; i < game.segments.size(); i++) {
			int taps = ((StrokeQuad) game.segments.get(i)).tapCount;
			repeats += taps - 1;
			// A segment listed more than once needs that many traces and is drawn with
			// doubleTexture; a single one uses normalTexture.
			assertSame(taps > 1 ? game.doubleTexture : game.normalTexture, field(game.segmentSprites.get(i), "texture"));
		}
		// Rows equal segments plus extra listings. For example, 6 rows with one segment listed
		// twice give 5 segments and 1 repeat.
		assertEquals(DrawingPatterns.patterns[level].length, game.segments.size() + repeats);
		assertTrue(repeats > 0);
		// traceFigure walks a repeated row once per listing, which is what clears such a level.
		traceFigure();
		assertTrue(shows(game, "nextBackground"));
	}

	private static boolean hasRepeat(int[][] rows) {
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < i; j++)
				if (java.util.Arrays.equals(rows[i], rows[j]) || java.util.Arrays.equals(rows[i],
						new int[] { rows[j][2], rows[j][3], rows[j][0], rows[j][1] }))
					return true;
		return false;
	}

	@Test
	public void progressIsSavedOnlyWhenHigher() {
		save("guan", 10);
		openLevel(2);
		// Saving 10 again after opening means any lower value written by the open is overwritten.
		// Clearing index 2 would give 4, below 10, so 10 must stay.
		save("guan", 10);
		traceFigure();
		assertEquals(10, prefs().getInt("guan", 0));
	}

	@Test
	public void theLastLevelShowsTheAllClearAndATouchReturnsToTheMenu() {
		// Index 79 is the last of the 80 levels: three swipes, then cell 19.
		DrawingGameLayer game = openLevel(79);
		assertEquals(79, DrawingPatterns.currentLevel);
		traceFigure();
		assertTrue(shows(game, "allClearSprite"));
		assertFalse(shows(game, "nextBackground"));
		tap(160, 300);
		assertNotNull(find(MenuLayer.class));
	}

	@Test
	public void brushRestartsTheAttemptAndBackReturnsToLevelSelect() {
		DrawingGameLayer game = openLevel(0);
		assertTrue(brush(game).getVisible());
		float[][] stroke = strokeOf(DrawingPatterns.patterns[0]);
		// The first two points of the stroke trace exactly one segment.
		drag(stroke[0], stroke[1]);
		assertEquals(1, segmentsDone(game));
		// (280, 30) is the brush, which resets the attempt, and (30, 30) returns to level select.
		tap(280, 30);
		assertEquals(0, segmentsDone(game));
		assertNull(game.startPointSprite);
		tap(30, 30);
		assertNotNull(find(LevelSelectLayer.class));
	}

	private static org.cocos2d.d.h brush(DrawingGameLayer game) {
		java.util.List<org.cocos2d.d.h> menus = new java.util.ArrayList<org.cocos2d.d.h>();
		for (org.cocos2d.d.h child : children(game))
			if (child instanceof org.cocos2d.c.a)
				menus.add(child);
		// The brush is the first item of the second org.cocos2d.c.a directly under the layer, so
		// this depends on the order in which the layer adds its menus.
		return children(menus.get(1)).get(0);
	}

	@Test
	public void inManualControlLiftingMidAttemptRestartsTheLevel() {
		// isManual is saved before opening, so the level starts in manual control with the brush
		// hidden.
		save("isManual", 1);
		DrawingGameLayer game = openLevel(0);
		assertFalse(brush(game).getVisible());
		float[][] stroke = strokeOf(DrawingPatterns.patterns[0]);
		drag(stroke[0], stroke[1]);
		// Lifting the finger undoes the traced segment and clears the start point.
		assertEquals(0, segmentsDone(game));
		assertNull(game.startPointSprite);
		assertFalse(shows(game, "nextBackground"));
	}
}
