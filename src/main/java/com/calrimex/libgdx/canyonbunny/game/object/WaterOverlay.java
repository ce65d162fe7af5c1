/*
 * Draws a water strip of the given length and, once WorldController.touch is true, sinks it on
 * each update. Each frame the target is set 3 units below the current position and lerped toward
 * by deltaTime, so the strip sinks 3 units per second until y passes -7.5.
 */
package com.calrimex.libgdx.canyonbunny.game.object;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.calrimex.libgdx.canyonbunny.game.Assets;
import com.calrimex.libgdx.canyonbunny.game.WorldController;

public class WaterOverlay extends AbstractGameObject {
	private TextureRegion waterOverlayRegion;
	private float length;
	Vector2 floatTargetPosition;
	private final float FLOAT_AMPLITUDE = 3.00f;
	
	public WaterOverlay (float length) {
		this.length = length; 
		init();
	}

	private void init () {
		dimension.set(length, 1.5f);
		waterOverlayRegion = Assets.instance.levelDecoration.waterOverlay;
		// render adds this offset, so the strip is centred on position.x: a length of 10 gives -5
		// and starts it at position.x - 5.
		origin.x = - dimension.x / 2;
		bounds.set(-100, -(FLOAT_AMPLITUDE + 0.75f), length, 1.75f);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		batch.draw(waterOverlayRegion.getTexture(), position.x + origin.x, position.y 
				+ origin.y, origin.x, origin.y, dimension.x, dimension.y, scale.x, 
				scale.y, rotation, waterOverlayRegion.getRegionX(), waterOverlayRegion.getRegionY(), 
				waterOverlayRegion.getRegionWidth(), waterOverlayRegion.getRegionHeight(), false, false);
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		floatTargetPosition = new Vector2(position);
		if (WorldController.touch == true) {
			floatTargetPosition.y -= FLOAT_AMPLITUDE;
			if(position.y > -7.5f)
				position.lerp(floatTargetPosition, deltaTime);
			bounds.set(-100, -7.5f, length, 1.75f);
		}
		
	}

}
