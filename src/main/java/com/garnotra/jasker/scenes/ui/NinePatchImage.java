package com.garnotra.jasker.scenes.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A region stretched to the actor's size, keeping split px at each edge unscaled.
 */
public class NinePatchImage extends Actor {
    private final NinePatch patch;

    public NinePatchImage (TextureRegion region, int split) {
        patch = new NinePatch(region, split, split, split, split);
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    @Override public void draw (Batch batch, float parentAlpha) {
        patch.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
