/*
 * Checks game start-up and shutdown on the headless harness. The first test checks that start
 * loads the atlases and every sound file named in Audios, plays music and shows the menu. It then
 * checks that a mode button resets score and loss before opening the game stage. The second checks
 * that disposing the game runs a usage registered twice only once, stops music, and that assets
 * load again after reload.
 */
package com.garnotra.jasker;

import com.badlogic.gdx.utils.IntMap;
import com.garnotra.jasker.assets.AssetUsage;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.GameStage;
import com.garnotra.jasker.scenes.MenuStage;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import org.junit.jupiter.api.Test;

import static com.garnotra.jasker.Headless.*;
import static org.junit.jupiter.api.Assertions.*;

class StartTest {

    @Test void startLoadsEverythingShowsTheMenuAndAModeButtonStartsThatMode () throws Exception {
        start();
        for (String atlas : new String[] { "atlas/ui.atlas", "atlas/game.atlas", "atlas/effect.atlas" })
            assertTrue(Assets.isLoaded(atlas), atlas);
        // filenameMap is a private static IntMap in Audios, read with a null owner; its values are
        // the sound file names.
        for (Object sound : ((IntMap<?>) field(Audios.class, null, "filenameMap")).values())
            assertTrue(Assets.isLoaded((String) sound), (String) sound);
        assertTrue(musicPlaying());

        frame();
        assertTrue(stage() instanceof MenuStage);
        // find throws when a button is missing, so this asserts one menu button per mode, with an
        // id equal to the mode's ordinal.
        for (Mode mode : Mode.values())
            find(a -> a instanceof SimpleButton && ((SimpleButton) a).id == mode.ordinal());
        // A nonzero score and a set loss before the click show that the mode button resets both.
        Jewels.state.score = 5;
        Jewels.state.lose();
        click(Mode.Time.ordinal());

        assertEquals(Mode.Time, Jewels.state.getMode());
        assertEquals(0, Jewels.state.getScore());
        assertFalse(Jewels.state.isLose());
        assertTrue(stage() instanceof GameStage);
        frame();
        find(a -> a instanceof SimpleButton && ((SimpleButton) a).id == GameStage.ID_PAUSE);
        // The game stage has one booster button per ProductType, with the type's ordinal as its
        // id.
        for (ProductType type : ProductType.values())
            find(a -> a instanceof SimpleButton && ((SimpleButton) a).id == type.ordinal());
    }

    @Test void quittingDisposesEachUsageOnceAndReloadLoadsAgain () throws Exception {
        start();
        int[] disposed = { 0 };
        AssetUsage usage = () -> disposed[0]++;
        Assets.registerUsage(usage);
        // Registered twice, yet the dispose below must still run it once.
        Assets.registerUsage(usage);

        Jewels.game.dispose();
        assertEquals(1, disposed[0]);
        assertFalse(musicPlaying());
        // A second Assets.dispose must not run the usage again.
        Assets.dispose();
        assertEquals(1, disposed[0]);

        Assets.reload();
        Assets.finishLoading();
        assertTrue(Assets.isLoaded("atlas/ui.atlas"));
        assertTrue(Assets.isLoaded("sound/button1.ogg"));
        Assets.unregisterUsage(usage);
    }
}
