/*
 * Lets the game ask its host to show or hide ads.
 */
package com.calrimex.libgdx.canyonbunny;

public interface IActivityRequestHandler {
	void showAds(boolean show);
}
