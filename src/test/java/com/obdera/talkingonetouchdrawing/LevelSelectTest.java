/*
 * Tests level select, opened from the menu at (160, 230) after seeding the unlocked count under
 * guan. It checks the cell labels, paging by horizontal swipes, and which taps open a level.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Level select, 80 levels on 4 pages of 20. */
public class LevelSelectTest extends GameTestBase {

	private LevelSelectLayer openLevelSelect(int unlocked) {
		save("guan", unlocked);
		tap(160, 230);
		return find(LevelSelectLayer.class);
	}

	private void swipe(float fromX, float toX) {
		// The midpoint gives the drag a move between its ends. Only the change in x matters, since
		// y stays at 240.
		drag(new float[] { fromX, 240 }, new float[] { (fromX + toX) / 2, 240 }, new float[] { toX, 240 });
	}

	private static int page(LevelSelectLayer layer) {
		// Pages are 320 wide and the layer slides left as they advance. For example, an x of -640
		// gives round(2) + 1 = page 3.
		return Math.round(-layer.getPosition().a / 320) + 1;
	}

	@Test
	public void unlockedLevelsShowTheirNumberAndOpenOnAnotherPage() {
		LevelSelectLayer layer = openLevelSelect(22);
		org.cocos2d.d.j[] cells = (org.cocos2d.d.j[]) field(layer, "levelSprites");
		assertEquals(80, cells.length);
		assertEquals("21", field(children(cells[20]).get(0), "text"));
		assertEquals(0, children(cells[22]).size());

		swipe(250, 100);
		assertEquals(2, page(layer));
		// On page 2 the top-left cell at (60, 355) is index 20.
		tap(60, 355);
		assertEquals(20, DrawingPatterns.currentLevel);
		assertNotNull(find(DrawingGameLayer.class));
		// One click comes from the menu button and one from the level cell.
		assertEquals(2, played(R.raw.button));
	}

	@Test
	public void lockedLevelsAndTapsThatMoveOffTheirLevelOpenNothing() {
		LevelSelectLayer layer = openLevelSelect(5);
		// With cells four across from (60, 355) in steps of 70 and 60, (270, 295) is cell 7, which
		// is locked when 5 is saved.
		tap(270, 295);
		// The press starts on cell 0 but lifts over cell 4, so neither opens.
		drag(new float[] { 60, 355 }, new float[] { 60, 295 });
		assertNull(find(DrawingGameLayer.class));
		assertEquals(1, page(layer));
	}

	@Test
	public void swipesMoveOnePageAndStopAtTheFirstAndLast() {
		LevelSelectLayer layer = openLevelSelect(1);
		swipe(100, 250);
		assertEquals(1, page(layer));
		for (int i = 2; i <= 4; i++) {
			swipe(250, 100);
			assertEquals(i, page(layer));
		}
		swipe(250, 100);
		assertEquals(4, page(layer));
		swipe(100, 250);
		assertEquals(3, page(layer));
		swipe(100, 250);
		assertEquals(2, page(layer));
		// A 5-unit drag does not turn the page, and the layer settles back at -320, the position
		// of page 2.
		swipe(245, 250);
		assertEquals(-320, layer.getPosition().a, 0);
	}
}
