/*
 * Batch drawing helpers: centring a region on a point, and a stack of saved batch colours so an
 * actor can tint while drawing and restore the tint after.
 */
package com.garnotra.jasker.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class GraphicsUtils {
    private static final Array<Color> colors = new Array<Color>();

    public static void drawCentered (Batch batch, TextureRegion region, float cx, float cy) {
        // A 64 x 32 region centred on (100, 50) is drawn from (68, 34).
        batch.draw(region, cx - region.getRegionWidth() / 2f, cy - region.getRegionHeight() / 2f);
    }

    /**
     * Saves the batch colour; popColor restores the last one saved.
     */
    public static void pushColor (Batch batch) {
        // A copy is pushed because the colour object may change with later setColor calls. Every
        // push must be followed by one pop.
        colors.add(new Color(batch.getColor()));
    }

    public static void popColor (Batch batch) {
        batch.setColor(colors.pop());
    }
}
