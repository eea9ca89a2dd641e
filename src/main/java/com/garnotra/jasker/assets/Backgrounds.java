package com.garnotra.jasker.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.IntMap;

/**
 * Background images by index, from background/<index>.png. They bypass the AssetManager, so
 * dispose() lets go of them.
 */
public class Backgrounds {
    private static final IntMap<Texture> textures = new IntMap<Texture>();

    public static Texture get (int index) {
        Texture texture = textures.get(index);
        if (texture == null) {
            texture = Assets.newTexture("background/" + index + ".png");
            textures.put(index, texture);
        }
        return texture;
    }

    public static void dispose () {
        for (Texture texture : textures.values()) {
            texture.dispose();
        }
        textures.clear();
    }
}
