/*
 * Opens the game on desktop in a window titled Match-3 that is Assets.width by Assets.height
 * pixels.
 */
package com.garnotra.jasker.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.assets.Assets;

public class DesktopLauncher {

    public static void main (String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Match-3");
        config.setWindowedMode(Assets.width, Assets.height);
        // The DesktopPlatform becomes Jewels.doodle, which the game uses for leaderboards and
        // event logging.
        new Lwjgl3Application(new Jewels(new DesktopPlatform()), config);
    }
}
