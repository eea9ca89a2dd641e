/*
 * Checks the pause stage and what each of its buttons leads to, on a fresh headless game per test.
 * openPause shows a game in the given mode, clicks the pause button and checks that the pause
 * stage has input. Each test then clicks button ids or sends back keys, and asserts which stage is
 * current, what the platform logged and the game state. Private pause-stage actors are reached by
 * field name through pauseField.
 */
package com.garnotra.jasker;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.scenes.GameStage;
import com.garnotra.jasker.scenes.HelpStage;
import com.garnotra.jasker.scenes.MenuStage;
import com.garnotra.jasker.scenes.PauseStage;
import com.garnotra.jasker.scenes.SettingsStage;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.garnotra.jasker.Headless.*;
import static org.junit.jupiter.api.Assertions.*;

class PauseTest {
    /**
     * The recording platform of the current test's game, replaced by each start.
     */
    private RecordingPlatform platform;

    @BeforeEach void startGame () throws Exception {
        platform = start();
    }

    private static void openPause (Mode mode) {
        Jewels.game.showGameScreen(mode);
        frame();
        click(GameStage.ID_PAUSE);
        frame();
        assertTrue(stage() instanceof PauseStage);
    }

    /**
     * Uses the runtime class of the current stage, so call it only while the pause stage has
     * input.
     */
    private static Actor pauseField (String name) throws Exception {
        return (Actor) field(stage(), name);
    }

    @Test void pauseOpensFromTheButtonOrBackKeyLaidOutByMode () throws Exception {
        // Rows are indexed by Mode ordinal, and the columns are the x of leaderboard, help and
        // settings; the leaderboard column is compared only for modes other than Arcade, where
        // that button must be hidden.
        float[][] xs = { { 114, 207, 300 }, { 114, 207, 300 }, { 0, 134, 280 } };
        for (Mode mode : Mode.values()) {
            openPause(mode);
            assertEquals(mode != Mode.Arcade, pauseField("btn_leaderboard").isVisible());
            if (mode != Mode.Arcade)
                assertEquals(xs[mode.ordinal()][0], pauseField("btn_leaderboard").getX());
            assertEquals(xs[mode.ordinal()][1], pauseField("btn_help").getX());
            assertEquals(xs[mode.ordinal()][2], pauseField("btn_settings").getX());
        }
        // Back from the game screen opens pause without the pause button.
        Jewels.game.showGameScreen(Mode.Classic);
        key(Input.Keys.ESCAPE);
        assertTrue(stage() instanceof PauseStage);
    }

    @Test void resumeButtonOrBackKeyReturnsToTheGame () {
        openPause(Mode.Classic);
        click(PauseStage.ID_RESUME);
        assertTrue(stage() instanceof GameStage);
        click(GameStage.ID_PAUSE);
        // Back on the pause stage resumes, just as the resume button does.
        key(Input.Keys.BACK);
        assertTrue(stage() instanceof GameStage);
    }

    @Test void restartAtZeroAtOnceElseAfterTheDialogThatCancelOrBackKeyCloses () throws Exception {
        openPause(Mode.Arcade);
        // With the score as the fresh game set it, restart switches straight to the game without a
        // dialog and logs an Arcade restart event.
        click(PauseStage.ID_RESTART);
        assertTrue(stage() instanceof GameStage);
        assertTrue(platform.events.contains("PARAM:action:arcade:restart"));

        // way 2 closes the dialog with escape; the other two click the dialog button whose id
        // equals way.
        for (int way = 0; way < 3; way++) {
            openPause(Mode.Time);
            // With a score of 5, the restart click shows a dialog instead of switching stage.
            Jewels.state.score = 5;
            click(PauseStage.ID_RESTART);
            frame();
            Actor dialog = pauseField("dialog");
            assertTrue(dialog.isVisible());
            assertEquals(Assets.maskOpacity2, field(pauseField("mask"), "opacity"));
            if (way == 2)
                key(Input.Keys.ESCAPE);
            else
                click(way); // 0 Restart, 1 Cancel
            assertFalse(dialog.isVisible());
            // dialog.getStage() is used because after a confirmed restart the current stage is the
            // game, yet the pause stage's mask is still checked.
            assertEquals(0.8f, field(field(dialog.getStage(), "mask"), "opacity"));
            // Only confirming resets: score 0 and the game stage for way 0, score 5 and the pause
            // stage otherwise; in every way the mode stays Time and no loss is set.
            assertEquals(way == 0 ? 0 : 5, Jewels.state.getScore());
            assertEquals(way == 0, stage() instanceof GameStage);
            assertEquals(Mode.Time, Jewels.state.getMode());
            assertFalse(Jewels.state.isLose());
        }
    }

    @Test void menuReturnsToTheMenuAndLogsExitInArcade () {
        openPause(Mode.Arcade);
        click(PauseStage.ID_MENU);
        assertTrue(stage() instanceof MenuStage);
        assertTrue(platform.events.contains("PARAM:action:arcade:exit"));
    }

    @Test void helpOpensItsFrameThatCloseOrBackKeyLeaves () {
        openPause(Mode.Classic);
        click(PauseStage.ID_HELP);
        frame();
        assertTrue(stage() instanceof HelpStage);
        // Clicks the visible button with id -1 on the help stage, which must lead back to pause.
        click(-1);
        frame();
        assertTrue(stage() instanceof PauseStage);
        // No frame runs between the help click and escape, so the key goes to whatever stage has
        // input right after the click.
        click(PauseStage.ID_HELP);
        key(Input.Keys.ESCAPE);
        assertTrue(stage() instanceof PauseStage);
    }

    @Test void settingsTogglesFlipEachFlagAndShowIt () throws Exception {
        openPause(Mode.Classic);
        click(PauseStage.ID_SETTINGS);
        frame();
        assertTrue(stage() instanceof SettingsStage);
        // Each name maps to a State field and a "<name>_toggle" actor on the settings stage; one
        // click must turn both the flag and the toggle's selected field false, so each flag is
        // expected to start on.
        for (String name : new String[] { "sound", "music", "hints" }) {
            Actor toggle = (Actor) field(stage(), name + "_toggle");
            click(toggle);
            frame();
            assertEquals(false, field(State.class, Jewels.state, name));
            assertEquals(false, field(toggle, "selected"));
        }
        // The settings close button, id -1, returns to pause without an extra frame.
        click(-1);
        assertTrue(stage() instanceof PauseStage);
    }

    @Test void leaderboardHandsOverToThePlatform () {
        openPause(Mode.Classic);
        click(PauseStage.ID_LEADERBOARD);
        assertTrue(platform.events.contains("leaderboard"));
    }
}
