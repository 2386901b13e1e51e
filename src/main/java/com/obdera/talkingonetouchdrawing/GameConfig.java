/*
 * Keeps the game's global settings in static fields that scenes read and write directly, and sends
 * the broadcast that the activity's ShowHideReceiver is registered for. Every static initializer
 * runs once, when the class is first used. At that point the preference fields read
 * TalkingonetouchdrawingActivity.instance, and ratio and the screen sizes copy the activity's
 * static sizes. So instance must be set first, and later changes to the activity's values are not
 * seen here.
 */
package com.obdera.talkingonetouchdrawing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class GameConfig {
	// Director window size
	public static float baseWidth = org.cocos2d.d.c.e().f().a;
	public static float baseHeight = org.cocos2d.d.c.e().f().b;
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;

	/**
	 * Loaded by the activity from the isSound preference, which defaults to 0.
	 */
	public static int soundOff = 0;

	public static int controlMode = 0;
	public static int highScore = 0;

	public static boolean originalMode = true;

	public static boolean gameOver = false;

	public static boolean paused = false;
	public static SharedPreferences prefs = TalkingonetouchdrawingActivity.instance.getSharedPreferences("myshare", Context.MODE_PRIVATE);
	public static SharedPreferences.Editor prefsEditor = prefs.edit();

	/**
	 * If the activity width is 640 and baseWidth is 320, ratio is 2.0.
	 */
	public static float ratio = TalkingonetouchdrawingActivity.screenWidth / baseWidth;
	public static float screenWidth = TalkingonetouchdrawingActivity.screenWidth;
	public static float screenHeight = TalkingonetouchdrawingActivity.screenHeight;

	
	public static int spriteCount = 4;	

	/**
	 * Half the width of a drawn line: each corner of a segment's quad lies this far from it.
	 */
	public static float lineHalfWidth = 5.0f;
	
	public static String shareText = 
		"The app of " + org.cocos2d.d.c.e().b().getString(R.string.app_name) + " is an application that repeats everything you say with a funny voice. " +
		"You can also let him do all kinds of games. Therefore I highly recommend it to you, sincerely hope you will love it. " + 
		"https://play.google.com/store/apps/details?id=" + TalkingonetouchdrawingActivity.class.getPackage().getName();
	
	/**
	 * Puts isShow as the string "1" or "0" rather than a boolean, and gravity unchanged, so a
	 * receiver must read both as strings; MoreLayer sends gravity "1" when it opens and "0" when
	 * it closes.
	 */
	public static void sendAdBroadcast(boolean isShow, String gravity)
	{
		Intent intent = new Intent("com.ebrothers.motox.ads");
		
		if (isShow)
		{
			intent.putExtra("isShow", "1");
		}
		else
		{
			intent.putExtra("isShow", "0");
		}
		intent.putExtra("gravity", gravity);
		org.cocos2d.d.c.e().b().sendBroadcast(intent);
	}
}
