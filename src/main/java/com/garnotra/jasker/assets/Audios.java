/*
 * Plays short sounds and background music by integer id. Sound ids map to files in filenameMap;
 * loadAll queues them through Assets, and getSound fetches each loaded Sound once and caches it in
 * soundMap. playSound skips ids already played until refresh clears playedSoundMap. Only one Music
 * exists at a time. It is streamed straight from an internal file rather than through Assets,
 * looped, and recreated from current whenever music is switched, toggled or resumed. Sound and
 * music calls read the Jewels.state flags on every call.
 */
package com.garnotra.jasker.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;
import com.garnotra.jasker.Jewels;

public class Audios {

    //region sound name
    public static final int Button = 16;
    /**
     * Sound ids serve only as keys into filenameMap and soundMap; a new id needs its own
     * filenameMap entry or getSound has no file name to load.
     */
    public static final int ArcadeButton = 17;
    public static final int Locked = 18;
    public static final int ComingSoon = 19;
    public static final int ScoreAppear = 20;
    public static final int StarsAppear = 21;

    public static final int ReadyGo = 32;
    public static final int Begin = 33;
    public static final int LevelUp = 34;
    public static final int LevelComplete = 35;
    public static final int NoMoreMatches = 36;
    public static final int OutOfMoves = 37;
    public static final int OutOfTime = 38;

    public static final int Shuffle = 40;
    public static final int Flip = 42;
    public static final int Warning = 43;
    public static final int Bonus = 44;
    public static final int ObjectFell = 45;

    public static final int Match3 = 48;
    public static final int MatchMore = 49;
    public static final int AddLightning = 50;
    public static final int AddFlame = 51;
    public static final int AddHyper = 52;
    public static final int EffectLightning = 53;
    public static final int EffectFlame = 54;
    public static final int EffectHyper = 55;
    public static final int EffectCracker = 56;
    public static final int EffectClock = 57;

    public static final int ChainBreak = 72;
    public static final int IceBreak = 73;
    public static final int IceFreeze = 74;
    public static final int BoxBreak = 75;

    public static final int Good = 64;
    public static final int Perfect = 65;
    public static final int Awesome = 66;
    public static final int Spectacular = 67;
    public static final int Unbelievable = 68;
    //endregion

    //region music name
    public static final int MainMenuMusic = 0;
    /**
     * Music ids are keys of musicnameMap only, a table separate from the sound ids.
     */
    public static final int ArcadeMusic = 1;
    public static final int ClassicMusic = 2;
    public static final int TimeMusic = 3;
    public static final int LoseMusic = 4;
    public static final int WinMusic = 5;
    //endregion

    private static final IntMap<String> filenameMap = new IntMap<String>(128);
    static {
        filenameMap.put(Button, "sound/button1.ogg");
        filenameMap.put(ArcadeButton, "sound/button2.ogg");
        filenameMap.put(Locked, "sound/locked.ogg");
        filenameMap.put(ComingSoon, "sound/coming_soon.ogg");
        filenameMap.put(ScoreAppear, "sound/score_appear.ogg");
        filenameMap.put(StarsAppear, "sound/stars_appear.ogg");

        filenameMap.put(ReadyGo, "sound/ready_go.ogg");
        filenameMap.put(Begin, "sound/begin.ogg");
        filenameMap.put(LevelUp, "sound/level_up.ogg");
        filenameMap.put(LevelComplete, "sound/level_complete.ogg");
        filenameMap.put(NoMoreMatches, "sound/no_more_matches.ogg");
        filenameMap.put(OutOfMoves, "sound/out_of_moves.ogg");
        filenameMap.put(OutOfTime, "sound/out_of_time.ogg");

        filenameMap.put(Shuffle, "sound/shuffle.ogg");
        filenameMap.put(Flip, "sound/flip.ogg");
        filenameMap.put(Warning, "sound/warning.ogg");
        filenameMap.put(Bonus, "sound/bonus.ogg");
        filenameMap.put(ObjectFell, "sound/object_fell.ogg");

        filenameMap.put(Match3, "sound/match_3.ogg");
        filenameMap.put(MatchMore, "sound/match_more.ogg");
        filenameMap.put(AddLightning, "sound/add_lightning.ogg");
        filenameMap.put(AddFlame, "sound/add_flame.ogg");
        filenameMap.put(AddHyper, "sound/add_hyper.ogg");
        filenameMap.put(EffectLightning, "sound/effect_lightning.ogg");
        filenameMap.put(EffectFlame, "sound/effect_flame.ogg");
        filenameMap.put(EffectHyper, "sound/effect_hyper.ogg");
        filenameMap.put(EffectCracker, "sound/effect_cracker.ogg");
        filenameMap.put(EffectClock, "sound/effect_clock.ogg");

        filenameMap.put(ChainBreak, "sound/chain_break.ogg");
        filenameMap.put(IceBreak, "sound/ice_break.ogg");
        filenameMap.put(IceFreeze, "sound/ice_freeze.ogg");
        filenameMap.put(BoxBreak, "sound/box_break.ogg");

        filenameMap.put(Good, "sound/good.ogg");
        filenameMap.put(Perfect, "sound/perfect.ogg");
        filenameMap.put(Awesome, "sound/awesome.ogg");
        filenameMap.put(Spectacular, "sound/spectacular.ogg");
        filenameMap.put(Unbelievable, "sound/unbelievable.ogg");
    }
    /**
     * Holds Sound objects owned by the AssetManager; dispose clears it so handles from a disposed
     * manager are not reused after reload.
     */
    private static IntMap<Sound> soundMap = new IntMap<Sound>(128);
    private static IntMap<Object> playedSoundMap = new IntMap<Object>(128); // Prevent play repeat sound in a frame

    private static final IntMap<String> musicnameMap = new IntMap<String>(8);
    static {
        musicnameMap.put(MainMenuMusic, "music/main.ogg");
        musicnameMap.put(ArcadeMusic, "music/arcade.ogg");
        musicnameMap.put(ClassicMusic, "music/classic.ogg");
        musicnameMap.put(TimeMusic, "music/time.ogg");
        musicnameMap.put(LoseMusic, "music/lose.ogg");
        musicnameMap.put(WinMusic, "music/win.ogg");
    }
    /**
     * current keeps the selected music id even while music is off or paused, with -1 meaning none;
     * wasPlaying records whether music was audible when pause ran.
     */
    private static Music music;
    private static int current = -1;
    private static boolean wasPlaying;

    /**
     * Queues every sound; they can be fetched only after Assets.update or finishLoading completes.
     */
    static void loadAll() {
        for (String filename : filenameMap.values()) {
            Assets.loadSound(filename);
        }
    }

    /**
     * Runs from Assets.dispose before the manager is disposed. Only the sound cache is cleared
     * here because those Sounds belong to the manager, while music, created outside it, is
     * disposed directly.
     */
    static synchronized void dispose() {
        soundMap.clear();
        current = -1;

        if (music != null) {
            music.dispose();
            music = null;
        }

        wasPlaying = false;
    }

    /**
     * Returns quietly when sound is off or this id already played since the last refresh, so
     * several requests before refresh give one playback.
     */
    public static void playSound(int name) {
        if (!Jewels.state.sound)
            return;

        if (playedSoundMap.containsKey(name)) {
            return;
        }

        Sound sound = getSound(name);
        sound.play();
        playedSoundMap.put(name, Boolean.TRUE);
    }

    /**
     * Empties the played set so every id may play once more; until it runs, repeated ids stay
     * muted.
     */
    public static void refresh() {
        if (playedSoundMap.size > 0) {
            playedSoundMap.clear();
        }
    }

    /**
     * Fetches from Assets on first use and caches the result; the file must already be loaded or
     * the Assets getter fails.
     */
    private static Sound getSound(int name) {
        Sound result = soundMap.get(name);
        if (result == null) {
            result = Assets.getSound(filenameMap.get(name));
            soundMap.put(name, result);
        }

        return result;
    }

    /**
     * Returns early when name is already current, even if nothing is audible. With music off it
     * still records name, so updateMusicState or resume can start that track later.
     */
    public static synchronized void playMusic(int name) {
        if (current == name)
            return;

        if (Audios.music != null) {
            Audios.music.dispose();
            Audios.music = null;
        }

        if (Jewels.state.music) {
            Audios.music = createMusic(name);
            Audios.music.play();
        }

        current = name;
    }

    /**
     * Stops any player; when music is on, builds a fresh one from current, restarting the track
     * from its beginning and falling back to MainMenuMusic if none was chosen.
     */
    public static synchronized void updateMusicState() {
        if (music != null) {
            music.dispose();
            music = null;
        }

        if (Jewels.state.music) {
            if (current == -1)
                current = MainMenuMusic;

            music = createMusic(current);
            music.play();
        }
    }

    /**
     * Disposes rather than pauses the player, so resume starts the track over; wasPlaying is set
     * here but cleared only by dispose.
     */
    public static synchronized void pause() {
        if (music == null)
            return;

        if (music.isPlaying())
            wasPlaying = true;

        music.dispose();
        music = null;
    }

    /**
     * Restarts only if music was audible at an earlier pause and is still enabled, creating a
     * fresh player from current.
     */
    public static synchronized void resume() {
        if (!wasPlaying)
            return;

        if (!Jewels.state.music)
            return;

        if (music != null) {
            music.dispose();
            music = null;
        }

        if (current == -1)
            current = MainMenuMusic;

        music = createMusic(current);
        music.play();
    }

    /**
     * Looping is set before any play call, so each track repeats until its player is disposed.
     */
    private static Music createMusic(int name) {
        Music music = Gdx.audio.newMusic(Gdx.files.internal(musicnameMap.get(name)));
        music.setLooping(true);
        return music;
    }

}
