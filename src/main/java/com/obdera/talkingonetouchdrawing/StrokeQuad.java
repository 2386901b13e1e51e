/*
 * Holds one line segment and the four corners of the rectangle that widens it by
 * GameConfig.lineHalfWidth on each side. The constructor stores the endpoints, their distance and
 * absolute axis differences, then computeCorners places corners in the order start-one-side,
 * end-one-side, end-other-side, start-other-side, tracing the outline. tapIndex and tapCount are
 * only set by callers.
 */
package com.obdera.talkingonetouchdrawing;

public class StrokeQuad {

	org.cocos2d.h.e startPoint, endPoint;
	public org.cocos2d.h.e[] corners = new org.cocos2d.h.e[4];
	public int tapIndex;
	public int tapCount;
	double length;
	float dx, dy;

	public StrokeQuad(org.cocos2d.h.e p1, org.cocos2d.h.e p2) {
		startPoint = p1;
		endPoint = p2;
		// Straight-line distance between the two points.
		length = Math.sqrt((p1.a - p2.a) * (p1.a - p2.a) + (p2.b - p1.b) * (p2.b - p1.b));
		dx=Math.abs(p1.a-p2.a);
		dy=Math.abs(p1.b-p2.b);
		computeCorners();
	}
	public void computeCorners() {
		org.cocos2d.h.e lowerPoint = startPoint, upperPoint = endPoint;
		// Identical endpoints also take this branch, so the division by length below never sees
		// zero.
		if (startPoint.b == endPoint.b) {
			corners[0] = org.cocos2d.h.e.c(startPoint.a, startPoint.b - GameConfig.lineHalfWidth);
			corners[1] = org.cocos2d.h.e.c(endPoint.a, endPoint.b - GameConfig.lineHalfWidth);

			corners[2] = org.cocos2d.h.e.c(endPoint.a, endPoint.b + GameConfig.lineHalfWidth);
			corners[3] = org.cocos2d.h.e.c(startPoint.a, startPoint.b + GameConfig.lineHalfWidth);
		} else if (startPoint.a == endPoint.a) {
			corners[0] = org.cocos2d.h.e.c(startPoint.a - GameConfig.lineHalfWidth, startPoint.b);
			corners[1] = org.cocos2d.h.e.c(endPoint.a - GameConfig.lineHalfWidth, endPoint.b);
			corners[2] = org.cocos2d.h.e.c(endPoint.a + GameConfig.lineHalfWidth, endPoint.b);
			corners[3] = org.cocos2d.h.e.c(startPoint.a + GameConfig.lineHalfWidth, startPoint.b);
		} else {
			if (startPoint.b > endPoint.b) {
				lowerPoint = endPoint;
				upperPoint = startPoint;
			}
			// These are the perpendicular offsets; for (0,0) to (3,4) with half-width 5, length is
			// 5, dx1 = 4 and dy1 = 3.
			float dx1 = (float) (GameConfig.lineHalfWidth * dy / length);
			float dy1 = (float) (GameConfig.lineHalfWidth * dx / length);
			// The sign pattern picks the perpendicular for segments rising to the right versus to
			// the left; in the example above the upper point (3,4) is right of (0,0), so
			// corners[0] is (-4,3).
			if (upperPoint.a > lowerPoint.a) {
				corners[0] = org.cocos2d.h.e.c(startPoint.a - dx1, startPoint.b + dy1);
				corners[1] = org.cocos2d.h.e.c(endPoint.a - dx1, endPoint.b + dy1);

				corners[2] = org.cocos2d.h.e.c(endPoint.a + dx1, endPoint.b - dy1);
				corners[3] = org.cocos2d.h.e.c(startPoint.a + dx1, startPoint.b - dy1);

			} else {
				corners[0] = org.cocos2d.h.e.c(startPoint.a - dx1, startPoint.b - dy1);
				corners[1] = org.cocos2d.h.e.c(endPoint.a - dx1, endPoint.b - dy1);

				corners[2] = org.cocos2d.h.e.c(endPoint.a + dx1, endPoint.b + dy1);
				corners[3] = org.cocos2d.h.e.c(startPoint.a + dx1, startPoint.b + dy1);
			}
		}
	}
	@Override
	public String toString() {
		// Produces "x1,y1,x2,y2-" with a trailing hyphen.
		return String.valueOf(startPoint.a)+","+startPoint.b+","+endPoint.a+","+endPoint.b+"-";
	}
}
