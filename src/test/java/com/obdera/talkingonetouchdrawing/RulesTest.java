/*
 * Checks the rules behind play without touch. Each line of createonetouchdrawing.txt is one
 * figure, with rows split by - and four ints per row split by commas. StrokeQuads match in either
 * direction, and indexOfMatch returns the first match or -1. A segment's corners lie half a line
 * width to each side.
 */
package com.obdera.talkingonetouchdrawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** The rules that play rests on: reading figures, matching segments and a line's corners. */
public class RulesTest extends GameTestBase {

	private static StrokeQuad segment(float x1, float y1, float x2, float y2) {
		// Builds a StrokeQuad from two points made by org.cocos2d.h.e.c.
		return new StrokeQuad(org.cocos2d.h.e.c(x1, y1), org.cocos2d.h.e.c(x2, y2));
	}

	@Test
	public void figuresAreReadOneALineIntoRowsOfFourInts() throws Exception {
		java.util.Scanner in = new java.util.Scanner(activity.getAssets().open("createonetouchdrawing.txt"));
		String[] first = in.nextLine().split("-");
		// Only the file's first line is read and compared, against figure 0.
		assertEquals(first.length, DrawingPatterns.patterns[0].length);
		for (int j = 0; j < first.length; j++) {
			String[] ints = first[j].split(",");
			assertEquals(4, ints.length);
			for (int k = 0; k < 4; k++)
				assertEquals(Integer.parseInt(ints[k]), DrawingPatterns.patterns[0][j][k]);
		}
	}

	@Test
	public void segmentsMatchInEitherDirection() {
		StrokeQuad ab = segment(10, 20, 30, 40);
		assertTrue(DrawingPatterns.isSameSegment(ab, segment(10, 20, 30, 40)));
		assertTrue(DrawingPatterns.isSameSegment(ab, segment(30, 40, 10, 20)));
		// Coordinates must match exactly; a difference of one unit is a different segment.
		assertFalse(DrawingPatterns.isSameSegment(ab, segment(10, 20, 30, 41)));

		ArrayList<StrokeQuad> list = new ArrayList<StrokeQuad>();
		assertEquals(-1, DrawingPatterns.indexOfMatch(list, ab));
		list.add(segment(0, 0, 5, 5));
		list.add(segment(30, 40, 10, 20));
		list.add(segment(10, 20, 30, 40));
		// The result is 1, not 2, because the reversed copy comes first and already matches.
		assertEquals(1, DrawingPatterns.indexOfMatch(list, ab));
		// Sharing one end is not a match.
		assertEquals(-1, DrawingPatterns.indexOfMatch(list, segment(0, 0, 30, 40)));
	}

	private static void assertCorners(StrokeQuad s, float... expected) {
		float[] actual = new float[8];
		for (int i = 0; i < 4; i++) {
			// Flattens the four corners into eight floats, a then b of each, compared to within
			// 1e-4.
			actual[2 * i] = s.corners[i].a;
			actual[2 * i + 1] = s.corners[i].b;
		}
		assertArrayEquals(expected, actual, 1e-4f);
	}

	@Test
	public void cornersLieHalfALineWidthFromTheSegment() {
		// A width of 0 would put every corner on the segment, and the checks below could not tell
		// the sides apart.
		float w = GameConfig.lineHalfWidth;
		assertTrue(w > 0);
		// Every case lists the two corners on one side from start to end, then the two on the
		// other side from end back to start.
		assertCorners(segment(10, 50, 90, 50), 10, 50 - w, 90, 50 - w, 90, 50 + w, 10, 50 + w);
		assertCorners(segment(40, 10, 40, 90), 40 - w, 10, 40 - w, 90, 40 + w, 90, 40 + w, 10);
		// dx 30, dy 40, length 50: the offset is (w * 40 / 50, w * 30 / 50).
		float ox = w * 0.8f, oy = w * 0.6f;
		// Reversing dx changes which side the first corner lies on, as the next case shows.
		assertCorners(segment(0, 0, 30, 40), -ox, oy, 30 - ox, 40 + oy, 30 + ox, 40 - oy, ox, -oy);
		assertCorners(segment(30, 0, 0, 40), 30 - ox, -oy, -ox, 40 - oy, ox, 40 + oy, 30 + ox, oy);
	}
}
