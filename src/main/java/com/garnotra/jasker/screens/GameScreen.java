/*
 * Game screen built from four stages: the game stage and the pause, store and lose overlays. One
 * of them is current. setCurrent makes it the input processor, render draws the game stage and
 * then any overlay above it, and only the current stage acts. Jewels calls showGameStage before
 * showing this screen, and the overlays go back through the same methods. All four stages are
 * registered with Assets for disposal.
 */
package com.garnotra.jasker.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.ProductType;
import com.garnotra.jasker.assets.AssetUsage;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.scenes.GameStage;
import com.garnotra.jasker.scenes.LoseStage;
import com.garnotra.jasker.scenes.PauseStage;
import com.garnotra.jasker.scenes.StoreStage;

/**
 * Draws the game stage and, over it, the current overlay, which takes the input. Showing the
 * screen again keeps the current overlay.
 */
public class GameScreen extends ScreenAdapter implements AssetUsage {
    private GameStage gameStage;
    private PauseStage pauseStage;
    private StoreStage storeStage;
    private LoseStage loseStage;
    private Stage current;

    public GameScreen () {
        gameStage = new GameStage(this);
        pauseStage = new PauseStage(this);
        storeStage = new StoreStage(this);
        loseStage = new LoseStage(this);
        // Also what show() hands the input to on the first display.
        current = gameStage;
        Assets.registerUsage(this);
    }

    public GameStage getGameStage () {
        return gameStage;
    }

    public void showGameStage () {
        setCurrent(gameStage);
    }

    public void showPauseStage () {
        // Each overlay is refreshed before it takes the input. The store is first given its
        // product type.
        pauseStage.onShow();
        setCurrent(pauseStage);
    }

    public void showStoreStage (ProductType type) {
        storeStage.onShow(type);
        setCurrent(storeStage);
    }

    public void showLoseStage () {
        setCurrent(loseStage);
    }

    public void exit () {
        Jewels.game.showMenuScreen();
    }

    private void setCurrent (Stage stage) {
        current = stage;
        // Changes the input processor at once, even while the screen is not showing; show() sets
        // it again on display.
        Gdx.input.setInputProcessor(stage);
    }

    @Override public void show () {
        // Restores whichever stage was current when the screen was hidden.
        Gdx.input.setInputProcessor(current);
    }

    @Override public void render (float delta) {
        // Only the current stage acts, so the game stage stays still while an overlay is shown.
        current.act(delta);
        gameStage.draw();
        // Skips a second draw of the game stage when it is itself the current stage.
        if (current != gameStage)
            current.draw();
    }

    @Override public void resize (int width, int height) {
        // All four viewports are updated so that an overlay shown later is already fitted to the
        // window.
        gameStage.getViewport().update(width, height, true);
        pauseStage.getViewport().update(width, height, true);
        storeStage.getViewport().update(width, height, true);
        loseStage.getViewport().update(width, height, true);
    }

    /**
     * Disposes all four stages.
     */
    @Override public void disposeAssets () {
        gameStage.dispose();
        pauseStage.dispose();
        storeStage.dispose();
        loseStage.dispose();
    }
}
