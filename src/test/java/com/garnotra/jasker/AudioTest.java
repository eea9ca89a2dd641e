/*
 * Checks sound and music behaviour on the headless harness. Before each test, a fresh game is
 * started in Classic mode and one frame is rendered. Sound plays are counted per file name. Music
 * state is read from the last music object the harness created.
 */
package com.garnotra.jasker;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.GameStage;
import com.garnotra.jasker.scenes.PauseStage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.garnotra.jasker.Headless.*;
import static org.junit.jupiter.api.Assertions.*;

class AudioTest {
    private static final String BUTTON = "sound/button1.ogg";

    @BeforeEach void startGame () throws Exception {
        start();
        Jewels.game.showGameScreen(Mode.Classic);
        frame();
    }

    @Test void aSoundPlaysAtMostOnceAFrameAndNotAtAllWithSoundOff () {
        // Escape opens the pause stage, so only the resume click counts a button play here.
        key(Input.Keys.ESCAPE);
        click(PauseStage.ID_RESUME);
        assertEquals(1, plays(BUTTON));
        frame();
        click(GameStage.ID_PAUSE);
        assertEquals(2, plays(BUTTON));

        // With sound off, the resume click adds no play and the count stays at 2.
        Jewels.state.sound = false;
        frame();
        click(PauseStage.ID_RESUME);
        assertEquals(2, plays(BUTTON));
    }

    @Test void musicLoopsFollowsTheSettingAtOnceAndOnlyAnotherTrackReplacesIt () throws Exception {
        assertTrue(musicPlaying());
        // Index 1 of the first music's flags is its looping flag.
        assertTrue(musics.get(0)[1]);
        // Requesting MainMenuMusic creates no new music object, while ClassicMusic adds a second
        // one.
        Audios.playMusic(Audios.MainMenuMusic);
        assertEquals(1, musics.size());
        Audios.playMusic(Audios.ClassicMusic);
        assertEquals(2, musics.size());
        assertTrue(musicPlaying());

        key(Input.Keys.ESCAPE);
        click(PauseStage.ID_SETTINGS);
        Actor toggle = (Actor) field(stage(), "music_toggle");
        click(toggle);
        assertFalse(musicPlaying());
        click(toggle);
        assertTrue(musicPlaying());
    }

    @Test void appPauseStopsTheMusicAndResumeRestartsItOnlyWhileMusicIsOn () {
        Jewels.game.pause();
        assertFalse(musicPlaying());
        Jewels.game.resume();
        assertTrue(musicPlaying());

        Jewels.game.pause();
        Jewels.state.music = false;
        Jewels.game.resume();
        assertFalse(musicPlaying());
    }
}
