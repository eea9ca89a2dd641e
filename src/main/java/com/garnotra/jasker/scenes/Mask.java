package com.garnotra.jasker.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.graphics.GraphicsUtils;

/**
 * A black layer over the whole stage. Being touchable and that large, it takes every touch that
 * no actor above it takes, so nothing below it acts.
 */
public class Mask extends Actor {
    private final TextureRegion region;
    private float opacity;

    public Mask (float opacity) {
        this.opacity = opacity;
        region = Assets.ui().findRegion("mask");
        setBounds(0, 0, Assets.width, Assets.height);
    }

    public void setOpacity (float opacity) {
        this.opacity = opacity;
    }

    @Override public void draw (Batch batch, float parentAlpha) {
        GraphicsUtils.pushColor(batch);
        batch.setColor(0, 0, 0, opacity * parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        GraphicsUtils.popColor(batch);
    }
}
