/*
 * A SimpleButton with a line of text centred on it in both directions.
 */
package com.garnotra.jasker.scenes.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.garnotra.jasker.assets.Fonts;

/**
 * A button background with its text centred on it.
 */
public class FontButton extends SimpleButton {
    private final String text;
    private final int size;

    public FontButton (int id, String text, int size) {
        super(id);
        this.text = text;
        this.size = size;
    }

    @Override public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // x + width/2 with Center and the button's width brings Fonts back to getX(), and centres
        // the text across the button. Vertically, a 60-high button with size 28 puts the text
        // bottom 16 px up, so the 28-px capitals are centred.
        Fonts.draw(batch, text, getX() + getWidth() / 2, getY() + (getHeight() - size) / 2, getWidth(), size, Fonts.Align.Center);
    }
}
