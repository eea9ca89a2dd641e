/*
 * Wraps one static libGDX AssetManager behind static load, get and lifecycle calls, and holds
 * shared layout and tuning constants. init must run before any load or get call, since those
 * dereference manager without a check. Loads are only queued until update or finishLoading
 * completes them. dispose tears down in a fixed order: registered AssetUsage callbacks, then the
 * helper classes, then the manager. It leaves manager null, so reload can rebuild it and requeue
 * everything through loadAll.
 */
package com.garnotra.jasker.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.garnotra.jasker.utils.LogUtils;

@SuppressWarnings("deprecation")
public class Assets {
    /**
     * halfCellSize is cellSize / 2 and boardSize is eight cells of 60; these are written out
     * rather than derived, so changing cellSize leaves them unchanged.
     */
    public static final int cellSize = 60;
    public static final int halfCellSize = 30;
    public static final int boardSize = 480;

    public static final int width = 480;
    public static final int height = 800;

    public static final float minLoadingTime = 5;
    public static final float gravity = -cellSize * 32f;

    public static final float maskOpacity = 0.7f;
    /**
     * Two stacked layers at maskOpacity2 combine to maskOpacity. With 0.7, maskOpacity2 = 1 -
     * sqrt(0.3) ≈ 0.452, and (1 - 0.452)^2 ≈ 0.3 of the background shows through, i.e. 0.7
     * opacity. maskOpacity3 ≈ 0.331 gives the same result with three layers.
     */
    public static final float maskOpacity2 = 1 - (float) Math.sqrt(1 - maskOpacity);
    public static final float maskOpacity3 = 1 - (float) Math.pow(1 - maskOpacity, 1 / 3.0);

    private static AssetManager manager;
    private static final Array<AssetUsage> usages = new Array<AssetUsage>();
    /**
     * Shared load parameters giving linear min and mag filtering to every texture and bitmap font
     * loaded through the manager; atlases and sounds load with default parameters.
     */
    private static final TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
    private static final BitmapFontLoader.BitmapFontParameter bitmapFontParameter;
    static {
        textureParameter.minFilter = Texture.TextureFilter.Linear;
        textureParameter.magFilter = Texture.TextureFilter.Linear;

        bitmapFontParameter = new BitmapFontLoader.BitmapFontParameter();
        bitmapFontParameter.minFilter = Texture.TextureFilter.Linear;
        bitmapFontParameter.magFilter = Texture.TextureFilter.Linear;
    }

    /**
     * Precondition: manager is null, since an existing one is replaced without being disposed.
     * Registering it with Texture lets libGDX reload managed textures through it after a context
     * loss.
     */
    public static synchronized void init() {
        manager = new AssetManager();
        Texture.setAssetManager(manager);
    }

    /**
     * No-op while a manager exists; after dispose it creates a new one and requeues all atlases
     * and sounds, which still need update or finishLoading.
     */
    public static synchronized void reload() {
        if (manager == null) {
            init();
            loadAll();
        }
    }

    /**
     * Every getter fails inside AssetManager if the file has not finished loading, and with a
     * NullPointerException if init has not run.
     */
    public static Texture getTexture(String fileName) {
        return manager.get(fileName, Texture.class);
    }

    public static TextureAtlas getTextureAtlas(String fileName) {
        return manager.get(fileName, TextureAtlas.class);
    }

    public static BitmapFont getBitmapFont(String fileName) {
        return manager.get(fileName, BitmapFont.class);
    }

    public static Sound getSound(String fileName) {
        return manager.get(fileName, Sound.class);
    }

    @Deprecated
    public static Music getMusic(String fileName) {
        return manager.get(fileName, Music.class);
    }

    public static void loadTexture(String fileName) {
        manager.load(fileName, Texture.class, textureParameter);
    }

    public static void loadTextureAtlas(String fileName) {
        manager.load(fileName, TextureAtlas.class);
    }

    public static void loadBitmapFont(String fileName) {
        manager.load(fileName, BitmapFont.class, bitmapFontParameter);
    }

    public static void loadSound(String fileName) {
        manager.load(fileName, Sound.class);
    }

    @Deprecated
    public static void loadMusic(String fileName) {
        manager.load(fileName, Music.class);
    }

    public static void unload(String fileName) {
        manager.unload(fileName);
    }

    public static boolean isLoaded(String fileName) {
        return manager.isLoaded(fileName);
    }

    public static boolean update() {
        return manager.update();
    }

    public static void finishLoading() {
        manager.finishLoading();
    }

    /**
     * The early return makes repeated calls harmless. Usages and the Backgrounds, Numbers, Fonts
     * and Audios helpers are released before manager.dispose frees the loaded files.
     */
    public static synchronized void dispose() {
        if (manager == null)
            return;

        for (AssetUsage usage : usages) {
            usage.disposeAssets();
        }

        Backgrounds.dispose();
        Numbers.dispose();
        Fonts.dispose();
        Audios.dispose();

        // A failure inside AssetManager.dispose is logged, not rethrown, so manager is still
        // cleared and Texture detached below.
        try {
            manager.dispose();
        } catch (Exception ex) {
            LogUtils.error(Assets.class, "Dispose AssetManager error", ex);
        }
        manager = null;

        Texture.setAssetManager(null);
    }

    /**
     * Compares by identity, so one object is added at most once and called at most once per
     * dispose.
     */
    public static synchronized void registerUsage(AssetUsage usage) {
        if (!usages.contains(usage, true))
            usages.add(usage);
    }

    public static synchronized void unregisterUsage(AssetUsage usage) {
        usages.removeValue(usage, true);
    }

    //region atlas files
    public static void loadAll() {
        loadTextureAtlas("atlas/ui.atlas");
        loadTextureAtlas("atlas/game.atlas");
        loadTextureAtlas("atlas/effect.atlas");

        Audios.loadAll();
    }

    public static TextureAtlas ui() {
        return getTextureAtlas("atlas/ui.atlas");
    }

    /**
     * Several accessors share a file. arcade, banner, help and store return the ui atlas, while
     * cell, gem, fragment, number and font return the game atlas, so they yield the same
     * TextureAtlas instance.
     */
    public static TextureAtlas arcade() {
        return getTextureAtlas("atlas/ui.atlas");
    }

    public static TextureAtlas game() {
        return getTextureAtlas("atlas/game.atlas");
    }

    public static TextureAtlas cell() {
        return getTextureAtlas("atlas/game.atlas");
    }

    public static TextureAtlas gem() {
        return getTextureAtlas("atlas/game.atlas");
    }

    public static TextureAtlas banner() {
        return getTextureAtlas("atlas/ui.atlas");
    }

    public static TextureAtlas fragment() {
        return getTextureAtlas("atlas/game.atlas");
    }

    public static TextureAtlas effect() {
        return getTextureAtlas("atlas/effect.atlas");
    }

    public static TextureAtlas help() {
        return getTextureAtlas("atlas/ui.atlas");
    }

    public static TextureAtlas store() {
        return getTextureAtlas("atlas/ui.atlas");
    }

    static TextureAtlas number() {
        return getTextureAtlas("atlas/game.atlas");
    }

    static TextureAtlas font() {
        return getTextureAtlas("atlas/game.atlas");
    }
    //endregion

    public static Texture newTexture(String path) {
        // Built directly rather than through manager, so the caller owns it and must dispose it;
        // Assets.dispose does not free it.
        Texture texture = new Texture(path);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public static Texture newTexture(String path, Pixmap.Format format) {
        // The false argument turns off mipmap generation; the given pixel format is used for the
        // texture data.
        Texture texture = new Texture(Gdx.files.internal(path), format, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

}
