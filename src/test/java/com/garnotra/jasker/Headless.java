/*
 * Boots the real game in the libGDX headless backend with proxy-built GL, input and audio, and
 * gives tests a small driver around it. start installs the Gdx globals once per JVM. On every call
 * it clears the asset usages and the audio records, then creates a new game with a
 * RecordingPlatform. Tests read the current stage from the input processor the game installed,
 * send it clicks and keys, advance with frame, and read private fields by reflection. soundPlays
 * and musics are static and shared by every test, and the audio proxies fill them as the game
 * plays.
 */
package com.garnotra.jasker;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.desktop.DesktopPlatform;
import com.garnotra.jasker.scenes.ui.SimpleButton;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Starts the real game in libGDX's headless backend. GL is a proxy that answers 1 to int calls and
 * reports shaders compiled and linked; the window is 480x800; input goes to the processor the game
 * sets; audio counts sound plays and keeps each music's playing state.
 */
final class Headless {
    /**
     * Play count per sound file name, filled by the proxies from sound() and cleared on each
     * start.
     */
    static final Map<String, Integer> soundPlays = new HashMap<String, Integer>();
    /**
     * One flag array per music the audio proxy created, in creation order, so the last entry is
     * the newest music; cleared on each start.
     */
    static final List<boolean[]> musics = new ArrayList<boolean[]>(); // playing, looping
    /**
     * The processor the game last passed to Gdx.input.setInputProcessor, which getInputProcessor
     * and so stage() return.
     */
    private static InputProcessor processor;

    /** The stand-in, recording the events it logs. */
    static class RecordingPlatform extends DesktopPlatform {
        /**
         * Event strings in logging order, plus "leaderboard" for each leaderboard request.
         */
        final List<String> events = new ArrayList<String>();

        @Override public void logEvent (String event) {
            events.add(event);
            super.logEvent(event);
        }

        @Override public void showLeaderboard () {
            events.add("leaderboard");
            super.showLeaderboard();
        }
    }

    /**
     * Returns the platform the new game was built with, so a test can read its events or call
     * setPaid.
     */
    static RecordingPlatform start () throws Exception {
        // Gdx.app survives between tests in the same JVM, so the backend and proxies are installed
        // only on the first call.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {});
            // GL treats a handle of 0 as failure, which is why int-returning calls answer 1 below.
            Gdx.gl = Gdx.gl20 = fake(GL20.class, (proxy, method, args) -> {
                // args[1] is the queried parameter and args[2] the IntBuffer result; only slot 0
                // is written, and only for compile or link status.
                if (method.getName().matches("glGet(Shader|Program)iv")
                        && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                    ((IntBuffer) args[2]).put(0, 1);
                return method.getReturnType() == int.class ? 1 : zero(method.getReturnType());
            });
            // A fixed size, so the positions the tests read do not depend on a real window.
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth () { return 480; }
                @Override public int getHeight () { return 800; }
            };
            // Every input query other than getInputProcessor answers its type's zero, so no key or
            // touch ever reads as pressed.
            Gdx.input = fake(Input.class, (proxy, method, args) -> {
                if (method.getName().equals("setInputProcessor"))
                    processor = (InputProcessor) args[0];
                return method.getName().equals("getInputProcessor") ? processor : zero(method.getReturnType());
            });
            // Every Audio method other than newSound returns a new music from music(), which adds
            // an entry to musics.
            Gdx.audio = fake(Audio.class, (proxy, method, args) -> method.getName().equals("newSound") ? sound(args[0].toString()) : music());
        }
        // Forget the screens of the game before without disposing them twice, then reset the assets.
        ((Array<?>) field(Assets.class, null, "usages")).clear();
        Assets.dispose();
        // The records are cleared before the game is created, because start-up already loads
        // sounds and plays music that the tests count.
        soundPlays.clear();
        musics.clear();
        RecordingPlatform platform = new RecordingPlatform();
        new Jewels(platform).create();
        return platform;
    }

    /**
     * Each proxy counts plays under its own file name; for example, two play calls on one sound
     * leave 2 under that name.
     */
    private static Sound sound (String file) {
        return fake(Sound.class, (proxy, method, args) -> {
            // merge starts an absent file at 1 and otherwise adds 1.
            if (method.getName().equals("play"))
                soundPlays.merge(file, 1, Integer::sum);
            return zero(method.getReturnType());
        });
    }

    /**
     * The flag array is registered in musics at creation, and the proxy below then mutates it in
     * place.
     */
    private static Music music () {
        boolean[] state = new boolean[2];
        musics.add(state);
        return fake(Music.class, (proxy, method, args) -> {
            String name = method.getName();
            // play sets the playing flag; stop, pause and dispose clear it, so a paused or
            // disposed music reads as stopped.
            if (name.equals("play") || name.equals("stop") || name.equals("pause") || name.equals("dispose"))
                state[0] = name.equals("play");
            if (name.equals("setLooping"))
                state[1] = (Boolean) args[0];
            // isPlaying and isLooping read the flags back, so game code that checks them sees the
            // state it set.
            return name.equals("isPlaying") ? state[0] : name.equals("isLooping") ? state[1] : zero(method.getReturnType());
        });
    }

    /** Whether the last music made is playing. */
    static boolean musicPlaying () {
        // False when no music has been created yet.
        return !musics.isEmpty() && musics.get(musics.size() - 1)[0];
    }

    static int plays (String file) {
        // Returns 0 for a file that was never played.
        return soundPlays.getOrDefault(file, 0);
    }

    static Stage stage () {
        // The current stage is whichever Stage the game last set as the input processor.
        return (Stage) Gdx.input.getInputProcessor();
    }

    /**
     * One frame is one render call on the game.
     */
    static void frame () {
        Jewels.game.render();
    }

    /** A touch down and up at the centre of the actor, sent to the stage that has the input. */
    static void click (Actor actor) {
        // The actor's centre goes from local to stage coordinates and then to screen coordinates,
        // because Stage.touchDown takes screen coordinates with y pointing down.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage().stageToScreenCoordinates(p);
        // stage() is evaluated again for each call, so the touch-up reaches whatever stage has
        // input after the touch-down.
        stage().touchDown((int) p.x, (int) p.y, 0, 0);
        stage().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    static void click (int buttonId) {
        // Only visible buttons match, and the depth-first search returns the first match, so a
        // hidden button with the same id is skipped.
        click(find(a -> a instanceof SimpleButton && ((SimpleButton) a).id == buttonId && a.isVisible()));
    }

    static void key (int keycode) {
        // The key-up goes to the stage that has input after the key-down, which may be a new one.
        stage().keyDown(keycode);
        stage().keyUp(keycode);
    }

    static Actor find (Predicate<Actor> which) {
        Actor found = find(stage().getRoot(), which);
        // The error names the stage that was searched, so a failure shows which screen lacked the
        // actor.
        if (found == null)
            throw new AssertionError("no such actor on " + stage().getClass().getSimpleName());
        return found;
    }

    private static Actor find (Group group, Predicate<Actor> which) {
        for (Actor actor : group.getChildren()) {
            // Depth-first in child order: a matching actor is returned before its own children are
            // searched, and a non-matching group is searched recursively.
            Actor found = which.test(actor) ? actor : actor instanceof Group ? find((Group) actor, which) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * getDeclaredField ignores superclasses, so type must be the class that declares the field;
     * owner is null for static fields.
     */
    static Object field (Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Uses the owner's runtime class, so the field must be declared on that exact class.
     */
    static Object field (Object owner, String name) throws Exception {
        return field(owner.getClass(), owner, name);
    }

    /**
     * Builds a JDK dynamic proxy for the interface type and routes every call to answer.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake (Class<T> type, InvocationHandler answer) {
        return (T) Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class<?>[] { type }, answer);
    }

    /**
     * Default return for an unhandled call: false or zero for boolean, int, long and float, and
     * null for everything else, including void.
     */
    private static Object zero (Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
