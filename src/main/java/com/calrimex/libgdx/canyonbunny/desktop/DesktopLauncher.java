/*
 * Starts the game in an 800 x 480 desktop window on the LWJGL3 backend, giving it an ad request
 * handler that the screens reach through CanyonBunnyMain.
 */
package com.calrimex.libgdx.canyonbunny.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.calrimex.libgdx.canyonbunny.CanyonBunnyMain;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new CanyonBunnyMain(new AdServiceStandIn()), config);
	}
}
