/*
 * Help page: the help image, placed 20 px in and 40 px up from the frame's corner, under the title
 * "help".
 */
package com.garnotra.jasker.scenes;

import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.scenes.ui.SimpleImage;

public class HelpStage extends AbstractFrameStage {

    public HelpStage () {
        SimpleImage help = new SimpleImage(Assets.help(), "help");
        help.setPosition(20, 40);
        addContent(help);
    }

    @Override
    protected String getName () {
        return "help";
    }
}
