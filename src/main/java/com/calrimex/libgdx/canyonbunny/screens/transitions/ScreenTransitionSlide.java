/*
 * Slides one screen texture over the other, which stays still, in one of four directions with
 * eased progress. A single shared instance is reconfigured by each init call and returned, so a
 * later init also changes any slide already handed out.
 */
package com.calrimex.libgdx.canyonbunny.screens.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

public class ScreenTransitionSlide implements ScreenTransition {
	// The direction in which the moving screen travels.
	public static final int LEFT = 1, RIGHT = 2, UP = 3, DOWN = 4;
	private static final ScreenTransitionSlide instance = new ScreenTransitionSlide();
	private float duration;
	private int direction;
	private boolean slideOut;
	private Interpolation easing;

	public static ScreenTransitionSlide init(float duration, int direction, boolean slideOut, Interpolation easing) {
		instance.duration = duration;
		instance.direction = direction;
		instance.slideOut = slideOut;
		instance.easing = easing;
		return instance;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha) {
		float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		// How far along its way the moving screen is: from -1 (out of sight) to 0 when it slides in,
		// from 0 to 1 when it slides out.
		float way = easing.apply(alpha) - (slideOut ? 0 : 1);
		// Example: LEFT, sliding in, linear easing, alpha 0.25 gives way -0.75 and x = 600 at 800
		// pixels wide, so the screen enters from the right.
		float x = direction == LEFT ? -way * width : direction == RIGHT ? way * width : 0;
		float y = direction == DOWN ? -way * height : direction == UP ? way * height : 0;
		Texture still = slideOut ? nextScreen : currScreen, moving = slideOut ? currScreen : nextScreen;
		batch.begin();
		// Both textures are flipped on y because frame buffer images come out upside down for the
		// batch.
		batch.draw(still, 0, 0, width, height, 0, 0, still.getWidth(), still.getHeight(), false, true);
		batch.draw(moving, x, y, width, height, 0, 0, moving.getWidth(), moving.getHeight(), false, true);
		batch.end();
	}
}
