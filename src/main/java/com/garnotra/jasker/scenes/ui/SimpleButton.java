/*
 * A clickable image button with an id that stage handlers read from the event target. It is sized
 * from its atlas region, and its hit area can be widened beyond its bounds. While pressed it is
 * drawn at 70% brightness.
 */
package com.garnotra.jasker.scenes.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garnotra.jasker.graphics.GraphicsUtils;

public class SimpleButton extends AbstractButton {
    public final int id;

    private TextureRegion region;
    private float touchableEdge;

    public SimpleButton (int id) {
        this.id = id;
    }

    /**
     * The button takes the size of the region.
     */
    public void setTexture (TextureAtlas atlas, String name) {
        // setTexture must run before the button is drawn; until then region is null and the size
        // is zero.
        region = atlas.findRegion(name);
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    /**
     * Widens the hit area by edge px on every side.
     */
    public void setTouchableEdge (float edge) {
        touchableEdge = edge;
    }

    @Override public Actor hit (float x, float y, boolean touchable) {
        // Reads as (touchable and not enabled) or not visible, so an invisible button is skipped
        // in every hit test.
        if (touchable && getTouchable() != Touchable.enabled || !isVisible())
            return null;
        // x and y are local. With edge 10, a 44-wide button accepts x from -10 up to, but not
        // including, 54.
        if (x < -touchableEdge || y < -touchableEdge || x >= getWidth() + touchableEdge || y >= getHeight() + touchableEdge)
            return null;
        return this;
    }

    @Override public void draw (Batch batch, float parentAlpha) {
        GraphicsUtils.pushColor(batch);
        // Tints the region darker while pressed. Alpha follows the parent, and the saved colour is
        // restored afterwards.
        float c = isPressed() ? 0.7f : 1;
        batch.setColor(c, c, c, parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        GraphicsUtils.popColor(batch);
    }
}
