/*
 * Switches between screens, optionally through a transition. setScreen only queues the next
 * screen; render performs the switch, drawing both screens into offscreen buffers and blending
 * them through the transition until its duration has passed. Input is detached while a switch is
 * pending and goes to the new screen's processor once it becomes current. The screen it replaces
 * is then hidden, not disposed.
 */
package com.calrimex.libgdx.canyonbunny.screens;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.calrimex.libgdx.canyonbunny.screens.transitions.ScreenTransition;

public abstract class DirectedGame implements ApplicationListener {
	private AbstractGameScreen currScreen, nextScreen;
	private ScreenTransition transition;
	private float t;
	private FrameBuffer currFbo, nextFbo;
	private SpriteBatch batch;

	public void setScreen(AbstractGameScreen screen, ScreenTransition transition) {
		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		// The batch and both buffers are made once, sized to the window at the first call.
		if (batch == null) {
			batch = new SpriteBatch();
			currFbo = new FrameBuffer(Format.RGB888, width, height, false);
			nextFbo = new FrameBuffer(Format.RGB888, width, height, false);
		}
		nextScreen = screen;
		nextScreen.show();
		nextScreen.resize(width, height);
		this.transition = transition;
		t = 0;
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		if (nextScreen != null) {
			// With no transition, or no screen to leave, the duration is 0 and the switch
			// completes in this same frame; a 1 s slide at 1/60 s per frame runs for about 60
			// frames.
			float duration = transition == null || currScreen == null ? 0 : transition.getDuration();
			t = Math.min(t + deltaTime, duration);
			if (t < duration) {
				currFbo.begin();
				currScreen.render(deltaTime);
				currFbo.end();
				nextFbo.begin();
				nextScreen.render(deltaTime);
				nextFbo.end();
				transition.render(batch, currFbo.getColorBufferTexture(), nextFbo.getColorBufferTexture(), t / duration);
				return;
			}
			if (currScreen != null) currScreen.hide();
			currScreen = nextScreen;
			nextScreen = null;
			Gdx.input.setInputProcessor(currScreen.getInputProcessor());
		}
		currScreen.render(deltaTime);
	}

	@Override
	public void resize(int width, int height) {
		// The first resize comes before the first screen is current; setScreen has sized it.
		if (currScreen != null) currScreen.resize(width, height);
	}

	@Override
	public void pause() {
		currScreen.pause();
	}

	@Override
	public void resume() {
		currScreen.resume();
	}

	@Override
	public void dispose() {
		currScreen.dispose();
		currFbo.dispose();
		nextFbo.dispose();
		batch.dispose();
	}
}
