/*
 * Draws a fixed, left-aligned line of text with Fonts at the actor's position. create() sets the
 * text, its capital height and the position in one call.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garnotra.jasker.assets.Fonts;

/**
 * A line of text whose bottom-left corner is the actor's position.
 */
public class FontActor extends Actor {
    private final String text;
    private final int size;

    private FontActor (String text, int size) {
        this.text = text;
        this.size = size;
    }

    public static FontActor create (String text, int size, float x, float y) {
        FontActor actor = new FontActor(text, size);
        actor.setPosition(x, y);
        return actor;
    }

    @Override public void draw (Batch batch, float parentAlpha) {
        // Width 0 with Left keeps x as given. Fonts puts the bottom of the capitals at getY(). The
        // actor keeps size 0, so its hit test finds nothing and it takes no touch.
        Fonts.draw(batch, text, getX(), getY(), 0, size, Fonts.Align.Left);
    }
}
