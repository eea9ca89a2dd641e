/*
 * A screen that shows one stage, acting and drawing it each frame, and gives it the input on show.
 * It registers with Assets so that its stage can be disposed with the assets.
 */
package com.garnotra.jasker.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garnotra.jasker.assets.AssetUsage;
import com.garnotra.jasker.assets.Assets;

/**
 * A screen that shows one stage and sends it the input.
 */
public class StageScreen extends ScreenAdapter implements AssetUsage {
    public final Stage stage;

    public StageScreen (Stage stage) {
        this.stage = stage;
        Assets.registerUsage(this);
    }

    @Override public void show () {
        Gdx.input.setInputProcessor(stage);
    }

    @Override public void render (float delta) {
        stage.act(delta);
        stage.draw();
    }

    @Override public void resize (int width, int height) {
        // Centring the camera puts world (0, 0) at the viewport's bottom-left corner after every
        // resize.
        stage.getViewport().update(width, height, true);
    }

    @Override public void disposeAssets () {
        stage.dispose();
    }
}
