/*
 * Game-over overlay, drawn above the game stage by GameScreen: a mask, a title and two stacked
 * buttons. Restart starts a new game in the same mode through the game stage's restart(). Any
 * other click can only come from the menu button, which leaves through screen.exit(). The back key
 * is not handled here.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.screens.GameScreen;

public class LoseStage extends JewelsStage implements EventListener {
    public static final int ID_RESTART = 4097;
    public static final int ID_MENU = 4098;

    public final GameScreen screen;

    public LoseStage (GameScreen screen) {
        this.screen = screen;
        addListener(this);
        // Added first, so it lies under the title and buttons and takes every touch that misses
        // them.
        addActor(new Mask(Assets.maskOpacity));
        addActor(FontActor.create("Game Over", 40, 130, 620));
        addActor(Buttons.common(ID_RESTART, "restart", 485));
        addActor(Buttons.common(ID_MENU, "menu", 385));
    }

    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            Audios.playSound(Audios.Button);
            // The click target can only be one of the two buttons, because the mask and the title
            // fire no ClickEvent.
            if (((SimpleButton) event.getTarget()).id == ID_RESTART)
                screen.getGameStage().restart();
            else
                screen.exit();
            return true;
        }
        return false;
    }
}
