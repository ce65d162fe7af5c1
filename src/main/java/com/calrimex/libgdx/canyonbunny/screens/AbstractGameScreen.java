/*
 * Base for the game's screens. It keeps the director game, the main application and that
 * application's ad handler, which is read from bunny at construction, so bunny must not be null.
 * Each screen supplies the input processor that DirectedGame installs once the screen is current.
 */
package com.calrimex.libgdx.canyonbunny.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.calrimex.libgdx.canyonbunny.CanyonBunnyMain;
import com.calrimex.libgdx.canyonbunny.IActivityRequestHandler;

public abstract class AbstractGameScreen implements Screen {
	protected DirectedGame game;
	protected CanyonBunnyMain bunny;
	protected IActivityRequestHandler myRequestHandler;

	public AbstractGameScreen(DirectedGame game, CanyonBunnyMain bunny) {
		this.game = game;
		this.bunny = bunny;
		myRequestHandler = bunny.myRequestHandler;
	}

	public abstract InputProcessor getInputProcessor();

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
