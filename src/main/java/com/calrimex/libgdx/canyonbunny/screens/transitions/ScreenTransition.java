/*
 * Blends two screen textures, taking alpha from 0 to 1 over getDuration seconds.
 */
package com.calrimex.libgdx.canyonbunny.screens.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenTransition {
	float getDuration();

	void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha);
}
