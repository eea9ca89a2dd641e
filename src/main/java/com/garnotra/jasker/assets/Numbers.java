/*
 * Draws numbers and prices through Fonts.draw, using a second default BitmapFont. It is created on
 * the first draw, and a draw after dispose() creates it again.
 */
package com.garnotra.jasker.assets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Numbers and prices, drawn like Fonts with a font of their own.
 */
public class Numbers {
    public enum Align { Left, Center, Right }

    private static BitmapFont font;

    public static void draw (Batch batch, CharSequence text, float x, float y, int size, Align align) {
        if (font == null)
            font = new BitmapFont();
        // With width 0, Fonts' offset x - width * align / 2 is just x. The font's layout then
        // aligns the text around x.
        Fonts.draw(font, batch, text, x, y, 0, size, align.ordinal());
    }

    public static void dispose () {
        if (font != null) {
            font.dispose();
            font = null;
        }
    }
}
