/*
 * Creates the two button styles used by the stages. The id becomes the button's id, which the
 * stage's click handler reads.
 */
package com.garnotra.jasker.scenes;

import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.scenes.ui.FontButton;
import com.garnotra.jasker.scenes.ui.SimpleButton;

public class Buttons {

    /**
     * A wide button with its text, centred across the stage.
     */
    public static FontButton common (int id, String text, float y) {
        FontButton button = new FontButton(id, text, 28);
        button.setTexture(Assets.ui(), "btn_common");
        // The width comes from the btn_common region, so centring must follow setTexture. If the
        // stage were 480 wide, a 300-wide button would sit at x 90.
        button.setPosition((Assets.width - button.getWidth()) / 2, y);
        return button;
    }

    /**
     * Sized from the named ui region, with its bottom-left corner at (x, y).
     */
    public static SimpleButton small (int id, String region, float x, float y) {
        SimpleButton button = new SimpleButton(id);
        button.setTexture(Assets.ui(), region);
        button.setPosition(x, y);
        return button;
    }
}
