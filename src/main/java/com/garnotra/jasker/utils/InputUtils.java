/*
 * Tells whether a scene2d event is a key-down of the Android back key or the desktop escape key.
 */
package com.garnotra.jasker.utils;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class InputUtils {

    /**
     * A key-down of BACK (Android) or ESCAPE (desktop).
     */
    public static boolean isBackKey (Event event) {
        // Non-input events carry no key code, so they never count as back.
        if (!(event instanceof InputEvent))
            return false;

        InputEvent input = (InputEvent) event;
        return input.getType() == InputEvent.Type.keyDown
                && (input.getKeyCode() == Input.Keys.BACK || input.getKeyCode() == Input.Keys.ESCAPE);
    }
}
