/*
 * Builds a Box2D world with no gravity that holds the hammer's kinematic body and a water overlay
 * below it. Each frame it steps the world until the hammer's bounds meet the water's, then stops
 * the round and settles its score. The flags and score are static, so every instance shares them
 * and each init resets them. Input arrives through the InputAdapter callbacks once this object is
 * the installed processor.
 */
package com.calrimex.libgdx.canyonbunny.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.calrimex.libgdx.canyonbunny.CanyonBunnyMain;
import com.calrimex.libgdx.canyonbunny.game.object.WaterOverlay;
import com.calrimex.libgdx.canyonbunny.game.object.hammer;
import com.calrimex.libgdx.canyonbunny.screens.DirectedGame;
import com.calrimex.libgdx.canyonbunny.screens.MenuScreen;

/**
 * Runs one round: a click drops the swinging hammer, and the round ends when it reaches the water.
 */
public class WorldController extends InputAdapter {
	/**
	 * Reset in init: touch is set by any touch, while Land and isGameOver become true together
	 * when the hammer reaches the water.
	 */
	public static boolean touch, isGameOver, Land;
	public static int score;
	public hammer hammer;
	public WaterOverlay waterOverlay;
	private World world;
	private DirectedGame game;
	private CanyonBunnyMain bunny;

	public WorldController(DirectedGame game, CanyonBunnyMain bunny) {
		this.game = game;
		this.bunny = bunny;
		init();
	}

	/**
	 * Can run again on a live controller: the old world is disposed before a new one is made, and
	 * the previous hammer body goes with it.
	 */
	public void init() {
		touch = isGameOver = Land = false;
		score = 0;
		Box2D.init();
		if (world != null) world.dispose();
		world = new World(new Vector2(0, 0), true);
		hammer = new hammer();
		// The body stands at the hammer's top centre.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.KinematicBody;
		bodyDef.position.set(0, 2);
		hammer.body = world.createBody(bodyDef);
		waterOverlay = new WaterOverlay(200);
		waterOverlay.position.set(0, -3.75f);
	}

	public void update(float deltaTime) {
		// Once the round is over the world is no longer stepped, so the body's angle, and with it
		// the score, stays as it was.
		if (isGameOver) return;
		// Uses 8 velocity and 3 position iterations; with zero gravity, only a velocity given to
		// the kinematic body moves it.
		world.step(deltaTime, 8, 3);
		hammer.update(deltaTime);
		waterOverlay.update(deltaTime);
		// Rectangle.setPosition returns the same rectangle, so the hammer's bounds move to its
		// current position and are tested against the water in one expression.
		if (hammer.bounds.setPosition(hammer.position).overlaps(waterOverlay.bounds)) {
			// Example: an angle of 0.2 rad gives 0.2 / 0.01 = 20 and a score of 35; from 0.56 rad
			// on, the score is negative.
			Land = isGameOver = true;
			// The swing is the body's angle / 0.01: a straight hit scores 55, a full swing 0.
			score = 55 - Math.abs(Math.round(hammer.body.getAngle() / 0.01f));
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touch = true;
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Other keys return false and stay unhandled; the menu switch has no transition, so it
		// takes effect on the next frame.
		if (keycode != Keys.ESCAPE && keycode != Keys.BACK) return false;
		game.setScreen(new MenuScreen(game, bunny), null);
		return true;
	}

	public void dispose() {
		world.dispose();
	}
}
