// Stands in for the ad service, which is not rebuilt here: it only logs when the ads are shown or hidden.
package com.calrimex.libgdx.canyonbunny.desktop;

import com.badlogic.gdx.Gdx;
import com.calrimex.libgdx.canyonbunny.IActivityRequestHandler;

public class AdServiceStandIn implements IActivityRequestHandler {
	private boolean shown;

	@Override
	public void showAds(boolean show) {
		// GameScreen asks on every frame, so only a change is logged.
		if (show != shown) Gdx.app.log("Ads", show ? "shown" : "hidden");
		shown = show;
	}
}
