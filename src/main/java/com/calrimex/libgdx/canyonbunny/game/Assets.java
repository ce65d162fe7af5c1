/*
 * Holds the font and textures in one shared instance, grouped by use. Every field stays null until
 * init runs, which CanyonBunnyMain.create does before any screen exists, and dispose frees each
 * resource init made.
 */
package com.calrimex.libgdx.canyonbunny.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	public static final Assets instance = new Assets();
	public final AssetFonts fonts = new AssetFonts();
	public final AssetLevelDecoration levelDecoration = new AssetLevelDecoration();
	public final AssetObjects objects = new AssetObjects();

	public static class AssetFonts {
		public BitmapFont defaultNormal;
	}

	public static class AssetLevelDecoration {
		public TextureRegion waterOverlay;
	}

	public static class AssetObjects {
		public Texture hammer;
	}

	public void init() {
		fonts.defaultNormal = new BitmapFont();
		levelDecoration.waterOverlay = new TextureRegion(new Texture("images/water_overlay.png"));
		objects.hammer = new Texture("images/hammer.png");
	}

	public void dispose() {
		fonts.defaultNormal.dispose();
		// A TextureRegion frees nothing itself, so the texture it wraps is disposed directly.
		levelDecoration.waterOverlay.getTexture().dispose();
		objects.hammer.dispose();
	}
}
