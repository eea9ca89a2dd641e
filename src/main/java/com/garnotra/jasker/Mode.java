/*
 * Game modes. In the menu, each mode's ordinal is its button id and sets the button's height.
 */
package com.garnotra.jasker;

public enum Mode {
    Classic,
    Time,
    Arcade
}
