/*
 * Builds the settings frame with three on/off switches for sound, music and hints, whose values
 * live in Jewels.state rather than in the switches. A click on a switch flips the matching flag
 * and plays the button sound. act copies all three flags back into the switches every frame, so
 * the drawn state always follows Jewels.state, whoever changes it. Events that hit no switch fall
 * through to the frame stage's own handling.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.ui.AbstractButton;
import com.garnotra.jasker.scenes.ui.SimpleImage;

public class SettingsStage extends AbstractFrameStage {

    private SettingsToggle sound_toggle;
    private SettingsToggle music_toggle;
    private SettingsToggle hints_toggle;

    public SettingsStage () {
        setBackgroundImage(5);

        TextureAtlas ui = Assets.ui();

        // Each label image sits at x 36 and its switch at x 220, in rows running down from 368.
        SimpleImage sound = new SimpleImage(ui, "settings_sound");
        sound.setPosition(36, 368);
        SimpleImage music = new SimpleImage(ui, "settings_music");
        music.setPosition(36, 256);
        SimpleImage hints = new SimpleImage(ui, "settings_hints");
        hints.setPosition(36, 129);
        sound_toggle = new SettingsToggle();
        sound_toggle.setPosition(220, 368);
        music_toggle = new SettingsToggle();
        music_toggle.setPosition(220, 256);
        hints_toggle = new SettingsToggle();
        hints_toggle.setPosition(220, 144);

        addContent(sound);
        addContent(music);
        addContent(hints);
        addContent(sound_toggle);
        addContent(music_toggle);
        addContent(hints_toggle);
    }

    @Override
    protected String getName () {
        return "settings";
    }

    /**
     * Targets are matched by identity with the three switch fields. Each branch consumes the
     * click; anything else, including non-click events, goes to super.handle.
     */
    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            Actor target = event.getTarget();
            if (target == sound_toggle) {
                Jewels.state.sound = !Jewels.state.sound;
                Audios.playSound(Audios.Button);
                return true;
            } else if (target == music_toggle) {
                Jewels.state.music = !Jewels.state.music;
                Audios.playSound(Audios.Button);
                // Only the music switch also refreshes the audio state, so playing music starts or
                // stops at once rather than on the next track.
                Audios.updateMusicState();
                return true;
            } else if (target == hints_toggle) {
                Jewels.state.hints = !Jewels.state.hints;
                Audios.playSound(Audios.Button);
                return true;
            }
        }
        return super.handle(event);
    }

    /**
     * The flags are pushed into the switches before super.act, so actors acting this frame already
     * see the current values.
     */
    @Override public void act (float delta) {
        sound_toggle.setSelected(Jewels.state.sound);
        music_toggle.setSelected(Jewels.state.music);
        hints_toggle.setSelected(Jewels.state.hints);

        super.act(delta);
    }

    /**
     * A 102 by 40 switch that only draws. Its selected value is set from outside each frame, and
     * clicks are handled by the enclosing stage.
     */
    private static class SettingsToggle extends AbstractButton {
        private boolean selected;

        private TextureRegion bg;
        private TextureRegion on;
        private TextureRegion off;

        public SettingsToggle () {
            TextureAtlas ui = Assets.ui();
            bg = ui.findRegion("settings_toggle");
            on = ui.findRegion("settings_toggle_on");
            off = ui.findRegion("settings_toggle_off");

            setSize(102, 40);
        }

        @Override public void draw (Batch batch, float parentAlpha) {
            float x = getX();
            float y = getY();
            batch.draw(bg, x, y - 1);
            // The knob sits at the left (x offset 4) when selected and at the right (offset 64)
            // when not. While pressed it shows the opposite image as touch feedback; for example,
            // a selected switch being pressed draws the off image on the left.
            if (isSelected()) batch.draw(isPressed() ? off : on, 4 + x, 3 + y);
            else batch.draw(isPressed() ? on : off, 64 + x, 3 + y);
        }

        public boolean isSelected () {
            return selected;
        }

        public void setSelected (boolean selected) {
            this.selected = selected;
        }
    }
}
