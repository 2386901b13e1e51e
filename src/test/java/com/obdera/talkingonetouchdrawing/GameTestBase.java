/*
 * Base class for the Robolectric game tests. Before each test it resets the static game state that
 * an earlier test left behind, then launches TalkingonetouchdrawingActivity through a new
 * ActivityController. Play is driven by MotionEvents sent to the activity's glView. Points are
 * given in game units and scaled to the view's pixels, with y flipped so that 0 is the bottom
 * edge. Reflection helpers read private fields of game and engine objects, so tests can check what
 * is shown, what labels say and how often a sound played. strokeOf computes a single-stroke order
 * for a figure, which lets a test clear any level.
 */
package com.obdera.talkingonetouchdrawing;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the launcher does and plays it through its view: touches at points of the
 * 320 x 480 virtual screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<TalkingonetouchdrawingActivity> controller;
	TalkingonetouchdrawingActivity activity;

	@Before
	public void startGame() {
		// The game keeps its state in statics, which outlive one test's application.
		if (TalkingonetouchdrawingActivity.instance != null) {
			// GameConfig is repointed at this test's preferences only when an earlier activity
			// instance is still referenced. prefsEditor is rebuilt from the new prefs so that
			// writes reach this application's store.
			GameConfig.prefs = prefs();
			GameConfig.prefsEditor = GameConfig.prefs.edit();
			GameConfig.soundOff = 0;
			GameConfig.controlMode = 0;
			GameConfig.highScore = 0;
			GameConfig.originalMode = true;
			GameConfig.gameOver = false;
		}
		// The level statics are reset on every test, because level select, openLevel and
		// traceFigure all read them.
		DrawingPatterns.currentLevel = 0;
		DrawingPatterns.unlockedLevels = 1;
		// Clears the play record on the sound pool, so that played() counts only sounds from the
		// current test.
		shadowOf(soundPool()).clearPlayed();
		start();
	}

	void start() {
		// setup() runs create, start, post-create, resume and visible, so the activity is on
		// screen before any touch.
		controller = Robolectric.buildActivity(TalkingonetouchdrawingActivity.class).setup();
		activity = controller.get();
		// Runs the tasks that the launch queued on the main looper, so the first scene is in place
		// before a test searches for it.
		idle();
	}

	/** Leaves the game and starts it again, as a player does. */
	void restart() {
		// The full pause, stop and destroy sequence lets the old activity's teardown run before
		// another starts. Statics and saved preferences carry over to the new activity.
		controller.pause().stop().destroy();
		start();
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE. The file name must match the one the game reads, or save() has
		// no effect on play.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myshare", 0);
	}

	static void save(String key, int value) {
		// commit() writes synchronously, so the value is stored before the next tap or restart
		// reads it.
		prefs().edit().putInt(key, value).commit();
	}

	static void idle() {
		// Tasks posted to the paused main looper run only when idle() is called, never by
		// themselves during a test method.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Object field(Object owner, String name) {
		// Walks from the runtime class up through its superclasses, because getDeclaredField sees
		// only one class's own fields. The first match wins, so a subclass field hides a
		// same-named field above it. If no class declares the name, it throws an AssertionError.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	static org.cocos2d.d.h runningScene() {
		// Reads the private field named running from the object that org.cocos2d.d.c.e() returns.
		// The value is null when nothing runs, and find() allows for that.
		return (org.cocos2d.d.h) field(org.cocos2d.d.c.e(), "running");
	}

	/** The first node of that class in the running scene. */
	static <T> T find(Class<T> type) {
		// A FIFO queue makes this a breadth-first search, so the shallowest match is returned. It
		// returns null when there is no running scene or no match.
		Deque<org.cocos2d.d.h> todo = new ArrayDeque<org.cocos2d.d.h>();
		if (runningScene() != null)
			todo.add(runningScene());
		while (!todo.isEmpty()) {
			org.cocos2d.d.h node = todo.poll();
			if (type.isInstance(node))
				return type.cast(node);
			todo.addAll(children(node));
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static List<org.cocos2d.d.h> children(org.cocos2d.d.h node) {
		// Returns the node's own list rather than a copy, so callers must not change it.
		return (List<org.cocos2d.d.h>) field(node, "children");
	}

	static boolean shows(Object owner, String spriteField) {
		// Checks only the named node's own visible flag. A visible child of a hidden parent still
		// counts as shown.
		return ((org.cocos2d.d.h) field(owner, spriteField)).getVisible();
	}

	static String text(Object owner, String labelField) {
		// Takes two reflective steps: first the object held in labelField, then that object's
		// private text field.
		return (String) field(field(owner, labelField), "text");
	}

	static SoundPool soundPool() {
		// Reaches through the private field named pool of the object that org.cocos2d.f.a.a()
		// returns.
		return (SoundPool) field(org.cocos2d.f.a.a(), "pool");
	}

	static int played(int rawId) {
		// Counts the plays of that raw id recorded by the Robolectric shadow since the last
		// clearPlayed.
		return shadowOf(soundPool()).getResourcePlaybacks(rawId).size();
	}

	void touch(int action, float x, float y) {
		float w = activity.glView.getWidth(), h = activity.glView.getHeight();
		long now = SystemClock.uptimeMillis();
		// For example, on a 640 x 960 view the point (160, 120) maps to pixel x 320 and y 960 -
		// 240 = 720, because game y grows upward and view y grows downward.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * w / 320, h - y * h / 480, 0);
		activity.glView.dispatchTouchEvent(event);
		// The event comes from obtain's pool, so it goes back once it has been dispatched.
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses at the first point, moves through each point in turn and lifts at the last. */
	void drag(float[]... points) {
		// The first point is sent both as the DOWN and as a MOVE, so a one-point drag is DOWN,
		// MOVE, UP in place. An empty argument throws ArrayIndexOutOfBoundsException.
		touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
		for (float[] p : points)
			touch(MotionEvent.ACTION_MOVE, p[0], p[1]);
		float[] last = points[points.length - 1];
		touch(MotionEvent.ACTION_UP, last[0], last[1]);
	}

	/** Traces the running level's figure in one stroke. */
	void traceFigure() {
		// Reads currentLevel at call time, so the stroke follows whatever level the game has moved
		// on to.
		drag(strokeOf(DrawingPatterns.patterns[DrawingPatterns.currentLevel]));
	}

	/** An order of the figure's points that passes each listed segment once. */
	static float[][] strokeOf(int[][] rows) {
		// Works on a copy of the rows, so removing used edges leaves the figure's own array
		// intact. A row listed twice is two edges and is walked twice.
		List<int[]> edges = new ArrayList<int[]>();
		for (int[] r : rows)
			edges.add(r);
		// The default start is the first row's first end. A one-stroke path over every edge must
		// begin at an odd-degree point when there is one, so the first odd point found replaces
		// the default. The figure must be connected and have zero or two odd points, or the order
		// will miss rows.
		int[] start = { rows[0][0], rows[0][1] };
		for (int[] p : points(rows))
			if (degree(rows, p) % 2 == 1) {
				start = p;
				break;
			}
		// Hierholzer's walk
		Deque<int[]> stack = new ArrayDeque<int[]>();
		List<float[]> path = new ArrayList<float[]>();
		stack.push(start);
		// Each pass takes one unused edge from the top point and pushes its far end; a point with
		// no edges left is popped onto the path. Example: rows (0,0)-(10,0) and (10,0)-(10,10)
		// start at odd point (0,0), push (10,0) then (10,10), and pop to the path (10,10), (10,0),
		// (0,0). This is the walk reversed, which still covers each edge once.
		while (!stack.isEmpty()) {
			int[] p = stack.peek();
			int[] next = null;
			// Only the first unused edge touching p is taken. The break right after remove ends
			// the loop before the iterator can fail on the changed list.
			for (int[] e : edges) {
				if (e[0] == p[0] && e[1] == p[1])
					next = new int[] { e[2], e[3] };
				else if (e[2] == p[0] && e[3] == p[1])
					next = new int[] { e[0], e[1] };
				if (next != null) {
					edges.remove(e);
					break;
				}
			}
			if (next == null) {
				stack.pop();
				path.add(new float[] { p[0], p[1] });
			} else
				stack.push(next);
		}
		return path.toArray(new float[0][]);
	}

	static List<int[]> points(int[][] rows) {
		// Collects distinct endpoints in first-seen order, compared by value rather than by array
		// identity.
		List<int[]> points = new ArrayList<int[]>();
		for (int[] r : rows)
			for (int k = 0; k < 4; k += 2) {
				boolean known = false;
				for (int[] p : points)
					known |= p[0] == r[k] && p[1] == r[k + 1];
				if (!known)
					points.add(new int[] { r[k], r[k + 1] });
			}
		return points;
	}

	static int degree(int[][] rows, int[] p) {
		// Counts how many row ends fall on p, so a segment listed twice adds two at each of its
		// ends.
		int degree = 0;
		for (int[] r : rows)
			for (int k = 0; k < 4; k += 2)
				if (r[k] == p[0] && r[k + 1] == p[1])
					degree++;
		return degree;
	}
}
