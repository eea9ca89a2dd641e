package com.garnotra.jasker.scenes;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired by a button on a click; it bubbles up to the stage, whose listener reads getTarget().
 */
public class ClickEvent extends Event {
}
