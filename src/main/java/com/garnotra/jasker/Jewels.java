/*
 * Runs the game as the libGDX application and switches between its screens. create() publishes the
 * instance and a fresh State through static fields, loads every asset before anything else, builds
 * the menu, game, settings and help screens once, and opens the menu. Each frame clears to black,
 * renders the current screen, then refreshes audio. Settings and help are frame screens: opening
 * one stores the screen it replaced, and back() returns there. Only one level is remembered.
 */
package com.garnotra.jasker;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.HelpStage;
import com.garnotra.jasker.scenes.MenuStage;
import com.garnotra.jasker.scenes.SettingsStage;
import com.garnotra.jasker.screens.GameScreen;
import com.garnotra.jasker.screens.StageScreen;

public class Jewels extends Game {
    /**
     * Set in create(), not in the constructor, so it stays null until libGDX starts the
     * application.
     */
    public static Jewels game;
    public static State state;

    public final Platform doodle;

    private StageScreen menuScreen;
    private GameScreen gameScreen;
    private StageScreen settingsScreen;
    private StageScreen helpScreen;
    /**
     * The screen that opened the current frame screen; back() returns to it.
     */
    private Screen backScreen;

    public Jewels (Platform doodle) {
        this.doodle = doodle;
    }

    @Override public void create () {
        game = this;
        state = new State();

        // The stage constructors below look up regions in Assets.ui(), so loading has to finish
        // before any screen is built.
        Assets.reload();
        Assets.finishLoading();
        Audios.playMusic(Audios.MainMenuMusic);

        menuScreen = new StageScreen(new MenuStage());
        gameScreen = new GameScreen();
        settingsScreen = new StageScreen(new SettingsStage());
        helpScreen = new StageScreen(new HelpStage());
        showMenuScreen();
    }

    @Override public void render () {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
        Audios.refresh();
    }

    @Override public void pause () {
        super.pause();
        Audios.pause();
    }

    @Override public void resume () {
        super.resume();
        Audios.resume();
    }

    @Override public void dispose () {
        super.dispose();
        Assets.dispose();
    }

    public void showMenuScreen () {
        setScreen(menuScreen);
    }

    public void showGameScreen (Mode mode) {
        // Resets score and the lose flag before anything is drawn. showGameStage() then drops any
        // pause, store or lose overlay left from the last game, because GameScreen keeps its
        // overlay across shows.
        state.start(mode);
        gameScreen.showGameStage();
        setScreen(gameScreen);
    }

    public void showSettingsScreen () {
        showFrameScreen(settingsScreen);
    }

    public void showHelpScreen () {
        showFrameScreen(helpScreen);
    }

    public void showLeaderboardScreen () {
        doodle.showLeaderboard();
    }

    public void back () {
        setScreen(backScreen);
    }

    private void showFrameScreen (Screen screen) {
        // Read before setScreen, so it is the screen still showing. Opening one frame screen from
        // another makes back() return to the first frame screen.
        backScreen = getScreen();
        setScreen(screen);
    }
}
