package com.garnotra.jasker.scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.garnotra.jasker.assets.Assets;

/**
 * A stage of Assets.width x Assets.height world units, fitted into the window.
 */
public class JewelsStage extends Stage {

    public JewelsStage () {
        super(new FitViewport(Assets.width, Assets.height));
    }
}
