/*
 * Keeps a score in the canyonbunny.prefs store, reading 0 until one is saved, and flushes each
 * write; Gdx.app must exist when this is first used.
 */
package com.calrimex.libgdx.canyonbunny.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
	public static final GamePreferences instance = new GamePreferences();
	private final Preferences prefs = Gdx.app.getPreferences("canyonbunny.prefs");

	public int getScore() {
		return prefs.getInteger("score", 0);
	}

	public void setScore(int score) {
		prefs.putInteger("score", score);
		prefs.flush();
	}
}
