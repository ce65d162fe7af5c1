/*
 * Shows a single Play button on a stage whose 800 x 480 virtual size is stretched to the window.
 * Clicking it asks DirectedGame for the game screen with a 1 s leftward slide. The stage and skin
 * are built anew in show and disposed in hide, so the menu rebuilds them each time it is shown
 * again.
 */
package com.calrimex.libgdx.canyonbunny.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.calrimex.libgdx.canyonbunny.CanyonBunnyMain;
import com.calrimex.libgdx.canyonbunny.screens.transitions.ScreenTransitionSlide;

public class MenuScreen extends AbstractGameScreen {
	private Stage stage;
	private Skin skinCanyonBunny;

	public MenuScreen(DirectedGame game, CanyonBunnyMain bunny) {
		super(game, bunny);
	}

	@Override
	public void show() {
		stage = new Stage(new StretchViewport(800, 480));
		skinCanyonBunny = new Skin(
				Gdx.files.internal("images/canyonbunny-ui.json"),
				new TextureAtlas("images/canyonbunny-ui.pack"));
		Button btnMenuPlay = new Button(skinCanyonBunny, "play1");
		btnMenuPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Because slideOut is false, the game screen slides in from the right over the
				// still menu; the switch itself waits for DirectedGame's next render.
				game.setScreen(new GameScreen(game, bunny), ScreenTransitionSlide.init(1,
						ScreenTransitionSlide.LEFT, false, Interpolation.pow5Out));
			}
		});
		Table layer = new Table();
		layer.setFillParent(true);
		layer.add(btnMenuPlay);
		stage.addActor(layer);
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(deltaTime);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void hide() {
		stage.dispose();
		skinCanyonBunny.dispose();
	}

	@Override
	public InputProcessor getInputProcessor() {
		// The stage passes touches on to the button, whose ChangeListener reacts to a click.
		return stage;
	}
}
