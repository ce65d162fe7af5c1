/*
 * Base for drawable objects with position, dimension, origin, scale, rotation and collision
 * bounds. When a physics body is attached, update copies its position and angle each frame,
 * turning radians into the degrees used for drawing.
 */
package com.calrimex.libgdx.canyonbunny.game.object;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public abstract class AbstractGameObject {
	public Vector2 position = new Vector2();
	public Vector2 dimension = new Vector2(1, 1);
	public Vector2 origin = new Vector2();
	public Vector2 scale = new Vector2(1, 1);
	public float rotation;
	public Rectangle bounds = new Rectangle();
	public Body body;

	public void update(float deltaTime) {
		if (body != null) {
			position.set(body.getPosition());
			rotation = body.getAngle() * MathUtils.radiansToDegrees;
		}
	}

	public abstract void render(SpriteBatch batch);
}
