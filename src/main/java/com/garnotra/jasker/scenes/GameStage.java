/*
 * The game screen's base stage. It has a pause button at (400, 720) and a row of booster buttons
 * along the bottom, one per ProductType, each showing how many boosters of that type the player
 * owns. Clicks and the back key arrive through the stage's own listener and are turned into
 * overlay changes on the owning GameScreen. The overlays call back in through resume() and
 * restart(). logArcadeLevelEvent forwards an event to the platform only in Arcade mode.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.Mode;
import com.garnotra.jasker.ProductType;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.assets.Numbers;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.screens.GameScreen;
import com.garnotra.jasker.utils.InputUtils;

/**
 * The game screen's own stage. The pause button and the back key open the pause overlay; each
 * booster button opens the store for its type.
 */
public class GameStage extends JewelsStage implements EventListener {
    /**
     * Kept away from the booster ids, which are ProductType ordinals starting at 0.
     */
    public static final int ID_PAUSE = 4096;

    public final GameScreen screen;

    public GameStage (GameScreen screen) {
        this.screen = screen;
        addListener(this);
        addActor(Buttons.small(ID_PAUSE, "btn_pause", 400, 720));
        for (ProductType type : ProductType.values()) {
            // Boosters are 110 px apart from x 45: ordinal 2 sits at 45 + 220 = 265.
            addActor(new Booster(type, 45 + 110 * type.ordinal(), 30));
        }
    }

    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            Audios.playSound(Audios.Button);
            // Any click whose target is not a Booster comes from the pause button, the only other
            // button here.
            if (event.getTarget() instanceof Booster)
                screen.showStoreStage(ProductType.values()[((Booster) event.getTarget()).id]);
            else
                screen.showPauseStage();
            return true;
        } else if (InputUtils.isBackKey(event)) {
            Audios.playSound(Audios.Button);
            screen.showPauseStage();
            return true;
        }
        return false;
    }

    public void resume () {
        screen.showGameStage();
    }

    /**
     * A new game in the same mode.
     */
    public void restart () {
        // start() clears the score and the lose flag but keeps the mode, and showGameStage()
        // removes whatever overlay called this.
        Jewels.state.start(Jewels.state.getMode());
        screen.showGameStage();
    }

    public static void logArcadeLevelEvent (String event) {
        // For example, "win" in Arcade mode is logged as PARAM:action:arcade:win. In other modes
        // nothing is sent.
        if (Jewels.state.getMode() == Mode.Arcade)
            Jewels.game.doodle.logEvent("PARAM:action:arcade:" + event);
    }

    /**
     * The type's store icon with its count from Jewels.state; the id is the type's ordinal.
     */
    private static class Booster extends SimpleButton {

        public Booster (ProductType type, float x, float y) {
            super(type.ordinal());
            setTexture(Assets.store(), "store_" + type.name().toLowerCase());
            setPosition(x, y);
        }

        @Override public void draw (Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            // The count is centred under the icon's middle, 4 px above its bottom and 14 px high.
            // It is read from state on every frame, so a purchase shows at once.
            Numbers.draw(batch, Integer.toString(getCount()), getX() + getWidth() / 2, getY() + 4, 14, Numbers.Align.Center);
        }

        private int getCount () {
            // The id is the type's ordinal, so values()[id] gives the type back. Swapper, and any
            // type not listed, goes to the default branch.
            switch (ProductType.values()[id]) {
                case Hyper:
                    return Jewels.state.hyperCount;
                case Hammer:
                    return Jewels.state.hammerCount;
                case Shuffler:
                    return Jewels.state.shufflerCount;
                default:
                    return Jewels.state.swapperCount;
            }
        }
    }
}
