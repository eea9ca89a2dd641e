package com.garnotra.jasker.scenes.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garnotra.jasker.scenes.ClickEvent;

/**
 * A touchable actor that fires a ClickEvent on a click. The event bubbles up to the stage's own
 * listener, which reads getTarget().
 */
public abstract class AbstractButton extends Actor {
    private final ClickListener clickListener;

    public AbstractButton () {
        setTouchable(Touchable.enabled);
        clickListener = new ClickListener() {
            @Override public void clicked (InputEvent event, float x, float y) {
                fire(new ClickEvent());
            }
        };
        addListener(clickListener);
    }

    public boolean isPressed () {
        return clickListener.isPressed();
    }
}
