/*
 * Draws the controller's water overlay and then the hammer, so the hammer is on top, through a
 * world camera 11 units tall whose width follows the window's aspect. A separate 800 x 480 pixel
 * camera is set up as cameraGUI.
 */
package com.calrimex.libgdx.canyonbunny.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WorldRenderer {
	// The world camera is 11 units tall, so the hammer at its start and the water at its lowest both show.
	private static final float VIEWPORT_HEIGHT = 11;
	public OrthographicCamera cameraGUI = new OrthographicCamera();
	private OrthographicCamera camera = new OrthographicCamera(VIEWPORT_HEIGHT, VIEWPORT_HEIGHT);
	private SpriteBatch batch = new SpriteBatch();
	private WorldController worldController;

	public WorldRenderer(WorldController worldController) {
		this.worldController = worldController;
		cameraGUI.setToOrtho(false, 800, 480);
		// Centred at -2.75, the view spans -8.25 to 2.75 on y.
		camera.position.set(0, -2.75f, 0);
		camera.update();
	}

	public void render() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		worldController.waterOverlay.render(batch);
		worldController.hammer.render(batch);
		batch.end();
	}

	public void resize(int width, int height) {
		// At 800 x 480 this gives 11 * 800 / 480, about 18.33 units across.
		camera.viewportWidth = VIEWPORT_HEIGHT * width / height;
		camera.update();
	}

	public void dispose() {
		batch.dispose();
	}
}
