/*
 * Application entry that loads the shared assets, then queues the menu with no transition so it
 * becomes current on the first render; on exit it frees the current screen and buffers before the
 * assets.
 */
package com.calrimex.libgdx.canyonbunny;

import com.calrimex.libgdx.canyonbunny.game.Assets;
import com.calrimex.libgdx.canyonbunny.screens.DirectedGame;
import com.calrimex.libgdx.canyonbunny.screens.MenuScreen;

public class CanyonBunnyMain extends DirectedGame {
	public IActivityRequestHandler myRequestHandler;

	public CanyonBunnyMain(IActivityRequestHandler requestHandler) {
		myRequestHandler = requestHandler;
	}

	@Override
	public void create() {
		Assets.instance.init();
		setScreen(new MenuScreen(this, this), null);
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.instance.dispose();
	}
}
