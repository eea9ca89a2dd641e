/*
 * Main menu. It holds one wide button per game mode, stacked from the top, and each button's id is
 * its mode's ordinal. A click starts that mode through Jewels.game.showGameScreen, and the back
 * key quits the application.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.Mode;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.utils.InputUtils;

/**
 * One button per mode, with the mode's ordinal as its id; the back key quits.
 */
public class MenuStage extends JewelsStage implements EventListener {

    public MenuStage () {
        addListener(this);
        for (Mode mode : Mode.values()) {
            // Buttons sit 100 px apart going down: Classic at 485, Time at 385 and Arcade at 285,
            // each labelled with the lower-case mode name.
            addActor(Buttons.common(mode.ordinal(), mode.name().toLowerCase(), 485 - 100 * mode.ordinal()));
        }
    }

    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            Audios.playSound(Audios.Button);
            // Only the mode buttons fire clicks on this stage, so each target is a SimpleButton
            // whose id is a valid ordinal.
            Jewels.game.showGameScreen(Mode.values()[((SimpleButton) event.getTarget()).id]);
            return true;
        } else if (InputUtils.isBackKey(event)) {
            Gdx.app.exit();
            return true;
        }
        return false;
    }
}
