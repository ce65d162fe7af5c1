/*
 * Draws a hammer sprite that follows a physics body, copying the body's position and angle on each
 * update. A counter swings between -55 and 55, one step per update. While touch is set and the
 * game is not over, the body is pushed down at 1.5 units per second and turned to the counter
 * times 0.01 radians. update needs body to be assigned.
 */
package com.calrimex.libgdx.canyonbunny.game.object;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.calrimex.libgdx.canyonbunny.game.Assets;
import com.calrimex.libgdx.canyonbunny.game.WorldController;

public class hammer extends AbstractGameObject {

	private Texture texture;
	private boolean angleDown;
	private int angle;
	
	public hammer() {
		dimension.set(1.5f, 1.8f);
		position.set(1, 1);
		origin.set(dimension.x / 2  , dimension.y);
		texture = Assets.instance.objects.hammer;
		angleDown = true;
		bounds.set(0, 0, dimension.x , dimension.y );
		angle = 0;
	}
	
	@Override
	public void render(SpriteBatch batch) {
		 batch.draw(texture, position.x, position.y, origin.x, origin.y, dimension.x, dimension.y,
				            scale.x, scale.y, rotation, 0, 0, 
				            texture.getWidth(), texture.getHeight(), false, false);
	}
	
	@Override
	public void update(float deltaTime) {
		// These offsets put the body point at the sprite's top centre, where origin places the
		// pivot.
		position.set(body.getPosition().x - (bounds.width/2), body.getPosition().y - bounds.height);
		rotation = body.getAngle() * MathUtils.radiansToDegrees;
		// Swing back and forth between -55 and 55
		angle += (angleDown) ? -1 : 1 ;
		if (angle == 55) angleDown = true;
		else if (angle == -55) angleDown = false;
		if(WorldController.touch == true && WorldController.isGameOver == false) {
			if (body != null) {
				body.setLinearVelocity(0, -1.5f);
			}
			// At a counter of 55 this is 0.55 radians, about 31.5 degrees.
			body.setTransform(body.getPosition().x, body.getPosition().y, angle * 0.01f);
		}
		
	}
	
	

}
