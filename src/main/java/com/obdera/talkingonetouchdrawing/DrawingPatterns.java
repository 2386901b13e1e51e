/*
 * Holds the drawing game's level data and a segment-matching helper as static state. loadPatterns
 * fills patterns from a text asset, one line per pattern and up to four integers per segment.
 * indexOfMatch scans a list of StrokeQuad for one that isSameSegment accepts in either endpoint
 * order. currentLevel and unlockedLevels are plain static counters that start at 0 and 1.
 */
package com.obdera.talkingonetouchdrawing;

import java.util.ArrayList;
import java.util.Scanner;

public class DrawingPatterns {
	public static int[][][] patterns;

	public static int currentLevel = 0;
	public static int unlockedLevels = 1;

	/**
	 * Returns the index of the first element that isSameSegment pairs with m, or -1 when none does
	 * or the list is empty; elements are cast to StrokeQuad, so any other type throws
	 * ClassCastException.
	 */
	public static int indexOfMatch(ArrayList list, StrokeQuad m) {
		if (list.size() == 0)
			return -1;
		for (int i = 0; i < list.size(); i++) {
			StrokeQuad p = (StrokeQuad) list.get(i);
			if(isSameSegment(p, m))
				return i;
			
		}
		return -1;

	}

	public static void loadPatterns() {
		try {

			// If the asset cannot be opened, the catch leaves patterns as it was, which is null on
			// the first load.
			Scanner in = new Scanner(org.cocos2d.d.c.e().b().getAssets().open("createonetouchdrawing.txt"));
			ArrayList<String> list = new ArrayList<String>();
			int i = 0;
			while (in.hasNextLine()) {
				list.add(in.nextLine());
				i++;
			}
			in.close();

			patterns = new int[i][][];
			for (i = 0; i < list.size(); i++) {
				// A line such as 10,20,30,40-30,40,50,60 gives two segments, {10,20,30,40} and
				// {30,40,50,60}; a segment with fewer than four numbers leaves the rest at 0.
				String[] lines = list.get(i).split("-");
				patterns[i] = new int[lines.length][4];
				for (int j = 0; j < lines.length; j++) {
					String[] l = lines[j].split(",");
					for (int k = 0; k < l.length; k++) {
						// A fifth number, a non-number or an empty line throws here; the catch
						// prints the trace and stops loading, leaving later rows null.
						patterns[i][j][k] = Integer.parseInt(l[k]);
					}
				}

			}

			return;

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Segments match when the a() test holds for start/start and end/end, or for start/end and
	 * end/start, so each segment is checked against the other in both directions.
	 */
	public static boolean isSameSegment(StrokeQuad one, StrokeQuad two) {
		return (org.cocos2d.h.e.a(one.startPoint,
				two.startPoint) && org.cocos2d.h.e.a(
				one.endPoint, two.endPoint))
				|| (org.cocos2d.h.e.a(one.startPoint,
						two.endPoint) && org.cocos2d.h.e.a(
						one.endPoint, two.startPoint));
		
	}
}
