package com.garnotra.jasker.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.scenes.ui.FontButton;
import com.garnotra.jasker.scenes.ui.NinePatchImage;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.utils.InputUtils;

/**
 * A modal box over its own mask, hidden until show(). A button hides it and reports its index
 * (the order of addButton); the back key hides it and reports cancel. The events it handles are
 * stopped, so the stage below does not act on them too.
 */
public class Dialog extends Group implements EventListener {

    public interface Listener {
        public abstract void show();

        public abstract void hide();

        public abstract void select(int index);

        public abstract void cancel();
    }

    private Mask mask;
    private Group box;
    private Group content;
    private Array<FontButton> buttons = new Array<FontButton>();
    private Listener listener;

    public Dialog () {
        setBounds(0, 0, Assets.width, Assets.height);
        setVisible(false);
        addListener(this);

        mask = new Mask(Assets.maskOpacity);
        addActor(mask);

        box = new Group();
        box.setBounds(90, 300, 300, 200);
        addActor(box);

        NinePatchImage bg = new NinePatchImage(Assets.ui().findRegion("dialog"), 24);
        bg.setSize(box.getWidth(), box.getHeight());
        box.addActor(bg);

        content = new Group();
        content.setPosition(20, 66);
        box.addActor(content);
    }

    public void setMask (float opacity) {
        mask.setOpacity(opacity);
    }

    public void addContent (Actor actor) {
        content.addActor(actor);
    }

    /**
     * The buttons share the bottom of the box evenly, in the order they were added.
     */
    public void addButton (String text) {
        FontButton button = new FontButton(buttons.size, text, 16);
        button.setTexture(Assets.ui(), "dialog_button");
        box.addActor(button);
        buttons.add(button);

        for (int i = 0; i < buttons.size; i++) {
            FontButton b = buttons.get(i);
            b.setPosition(box.getWidth() * (2 * i + 1) / (2 * buttons.size) - b.getWidth() / 2, 18);
        }
    }

    public void setListener (Listener listener) {
        this.listener = listener;
    }

    public void show () {
        setVisible(true);
        getStage().setKeyboardFocus(this);
        listener.show();
    }

    public void hide () {
        setVisible(false);
        getStage().setKeyboardFocus(null);
        listener.hide();
    }

    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            hide();
            listener.select(((SimpleButton) event.getTarget()).id);
        } else if (InputUtils.isBackKey(event)) {
            hide();
            listener.cancel();
        } else {
            return false;
        }
        event.stop();
        return true;
    }
}
