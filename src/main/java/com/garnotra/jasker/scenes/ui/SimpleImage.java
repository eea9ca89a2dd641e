/*
 * An atlas region drawn as a plain actor, sized to the region when it is created.
 */
package com.garnotra.jasker.scenes.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An atlas region drawn at the actor's bounds, sized as the region.
 */
public class SimpleImage extends Actor {
    private final TextureRegion region;

    public SimpleImage (TextureAtlas atlas, String name) {
        region = atlas.findRegion(name);
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    @Override public void draw (Batch batch, float parentAlpha) {
        // The region is stretched to the current bounds. The batch colour is used unchanged, so
        // parentAlpha has no effect here.
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
    }
}
