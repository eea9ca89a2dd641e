package com.garnotra.jasker.assets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Text drawn with libGDX's built-in default font, scaled so that capitals are size px high.
 */
public class Fonts {
    public enum Align { Left, Center, Right }

    private static final int[] haligns = { com.badlogic.gdx.utils.Align.left, com.badlogic.gdx.utils.Align.center,
            com.badlogic.gdx.utils.Align.right };

    private static BitmapFont font;

    /**
     * The bottom of the text is at y; Left starts at x, Center is centred on x, Right ends at x.
     */
    public static void draw (Batch batch, CharSequence text, float x, float y, float width, int size, Align align) {
        if (font == null)
            font = new BitmapFont();
        draw(font, batch, text, x, y, width, size, align.ordinal());
    }

    static void draw (BitmapFont font, Batch batch, CharSequence text, float x, float y, float width, int size, int align) {
        BitmapFont.BitmapFontData data = font.getData();
        data.setScale(1);
        data.setScale(size / data.capHeight);
        font.setColor(batch.getColor());
        font.draw(batch, text, x - width * align / 2, y + size, width, haligns[align], false);
    }

    public static void dispose () {
        if (font != null) {
            font.dispose();
            font = null;
        }
    }
}
