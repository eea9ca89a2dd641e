/*
 * Base for full-page framed stages. It builds a nine-patch frame titled by getName(), with a close
 * button in its top-right corner, and subclasses place their content inside. The stage listens to
 * its own events. A click aimed at the close button, or the back key, plays the button sound and
 * calls Jewels.game.back(). Any other event is left unhandled.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.assets.Backgrounds;
import com.garnotra.jasker.scenes.ui.NinePatchImage;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.utils.InputUtils;

/**
 * A framed page titled by getName(), with a close button. Closing it, or the back key, returns to
 * the screen that opened it.
 */
public abstract class AbstractFrameStage extends JewelsStage implements EventListener {
    private Group frame;
    private SimpleButton close;

    public AbstractFrameStage () {
        addListener(this);

        frame = new Group();
        frame.setBounds(20, 140, 440, 520);
        addActor(frame);

        NinePatchImage bg = new NinePatchImage(Assets.ui().findRegion("dialog"), 24);
        bg.setSize(frame.getWidth(), frame.getHeight());
        frame.addActor(bg);
        // getName() runs here, before a subclass constructor body has run, so it must not depend
        // on the subclass's fields.
        frame.addActor(FontActor.create(getName(), 28, 30, frame.getHeight() - 60));

        close = new SimpleButton(-1);
        close.setTexture(Assets.ui(), "btn_close");
        // In frame coordinates: 440 - 54 = 386 across and 520 - 54 = 466 up. The hit area reaches
        // 10 px past each edge.
        close.setPosition(frame.getWidth() - 54, frame.getHeight() - 54);
        close.setTouchableEdge(10);
        frame.addActor(close);
    }

    protected abstract String getName ();

    /**
     * Shows background/index.png behind the frame, over the whole stage.
     */
    public void setBackgroundImage (int index) {
        Image background = new Image(Backgrounds.get(index));
        background.setSize(Assets.width, Assets.height);
        addActor(background);
        // Moves the image below the frame and every other actor. Each call adds another image.
        background.toBack();
    }

    /**
     * Positions are relative to the frame's bottom-left corner.
     */
    public void addContent (Actor actor) {
        frame.addActor(actor);
    }

    @Override public boolean handle (Event event) {
        // Clicks from content buttons fall through to false, so a subclass can handle them with
        // listeners of its own.
        if ((event instanceof ClickEvent && event.getTarget() == close) || InputUtils.isBackKey(event)) {
            Audios.playSound(Audios.Button);
            Jewels.game.back();
            return true;
        }
        return false;
    }
}
