/*
 * Checks the store stage that the booster buttons open, with the desktop platform's instantly
 * watched rewarded ads and switchable payment. openStore shows a Classic game and clicks the
 * button whose id is the type's ordinal. Items are found by the simple class name Item and their
 * private index, where -1 is the free item and 0 to 5 are the packs. Tests check which events and
 * State counters each tap produces, the per-type free-item cooldown, and where closing the store
 * leads.
 */
package com.garnotra.jasker;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garnotra.jasker.scenes.GameStage;
import com.garnotra.jasker.scenes.LoseStage;
import com.garnotra.jasker.scenes.MenuStage;
import com.garnotra.jasker.scenes.StoreStage;
import java.lang.reflect.Method;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.garnotra.jasker.Headless.*;
import static org.junit.jupiter.api.Assertions.*;

class StoreTest {
    private static final long HOUR = 1000L * 60 * 60;
    private RecordingPlatform platform;

    @BeforeEach void startGame () throws Exception {
        platform = start();
    }

    private static void openStore (ProductType type) {
        Jewels.game.showGameScreen(Mode.Classic);
        frame();
        click(type.ordinal());
        frame();
        assertTrue(stage() instanceof StoreStage);
    }

    private static Actor item (int index) {
        // Matched by simple class name because the Item class is not imported; index(a) is called
        // only once the name matches.
        return find(a -> a.getClass().getSimpleName().equals("Item") && index(a) == index);
    }

    private static int index (Actor item) {
        try {
            // Wrapped because find's predicate cannot throw checked exceptions.
            return (Integer) field(item, "index");
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    private static int count (String field) throws Exception {
        // Reads a numeric State field of any boxed number type as an int.
        return ((Number) field(State.class, Jewels.state, field)).intValue();
    }

    @Test void eachBoosterOpensTheStoreWithThatTypesSixPacksAndTheFreeItem () throws Exception {
        for (ProductType type : ProductType.values()) {
            openStore(type);
            // The store holds the very array Product.of(type) returns.
            assertSame(Product.of(type), field(stage(), "products"));
            // -1 is the free item and 0 to 5 are the six packs; item throws if any of them is
            // missing.
            for (int i = -1; i < 6; i++)
                item(i);
        }
    }

    @Test void packTapPurchasesUnpaidAndCreditsOnlyAPaidAnswer () {
        openStore(ProductType.Hammer);
        // With payment off, the click logs the event and purchase credits nothing.
        click(item(0));
        assertTrue(platform.events.contains("PARAM:action:store:click_hammer_199"));
        assertEquals(0, Jewels.state.hammerCount);

        platform.setPaid(true);
        click(item(5));
        // From zero hammers, the last hammer pack leaves 2000.
        assertEquals(2000, Jewels.state.hammerCount);
    }

    @Test void freeItemGrantsOncePerViewedAdAfterEachTypesCooldown () throws Exception {
        // Cooldown hours per ProductType ordinal.
        long[] cooldownHours = { 10, 5, 10, 5 };
        for (ProductType type : ProductType.values()) {
            String name = type.name().toLowerCase();
            openStore(type);
            long now = System.currentTimeMillis();
            // The last view is one minute short of the cooldown, e.g. for a 10-hour type now minus
            // 10 h plus 60 s, so the free item must not log a click.
            State.class.getField(name + "ViewAdTime").setLong(Jewels.state, now - cooldownHours[type.ordinal()] * HOUR + 60000);
            click(item(-1));
            frame();
            assertFalse(platform.events.contains("PARAM:action:store:click_" + name + "_free"), name);

            // One second past the cooldown, so the click logs and the desktop platform counts the
            // ad as watched at once.
            State.class.getField(name + "ViewAdTime").setLong(Jewels.state, now - cooldownHours[type.ordinal()] * HOUR - 1000);
            click(item(-1));
            assertTrue(platform.events.contains("PARAM:action:store:click_" + name + "_free"), name);
            frame();
            frame();
            // After two frames, one grant must raise both the count and the rewarded count by one
            // and move the view time to now or later.
            assertEquals(1, count(name + "Count"), name);
            assertEquals(1, count(name + "CountRewarded"), name);
            assertTrue(State.class.getField(name + "ViewAdTime").getLong(Jewels.state) >= now);
        }
        Method time = item(-1).getClass().getDeclaredMethod("getTimeString", long.class);
        time.setAccessible(true);
        // 3661500 ms is 1 h 1 min 1.5 s and shows 1:01:02, while 59001 ms is 59.001 s and shows
        // 01:00, so part seconds round up and times under an hour show only minutes and seconds.
        assertEquals("1:01:02", time.invoke(item(-1), 3661500L).toString());
        assertEquals("01:00", time.invoke(item(-1), 59001L).toString());
    }

    @Test void closeReturnsToTheGameOrWhenLostToTheLoseStage () {
        openStore(ProductType.Swapper);
        // Closing with id -1 while not lost goes back to the game.
        click(-1);
        assertTrue(stage() instanceof GameStage);

        openStore(ProductType.Swapper);
        // Once lost, back from the store shows the lose stage, whose restart clears the loss and
        // whose menu button leads to the menu.
        Jewels.state.lose();
        key(Input.Keys.ESCAPE);
        assertTrue(stage() instanceof LoseStage);
        click(LoseStage.ID_RESTART);
        assertTrue(stage() instanceof GameStage);
        assertFalse(Jewels.state.isLose());

        openStore(ProductType.Swapper);
        Jewels.state.lose();
        key(Input.Keys.ESCAPE);
        click(LoseStage.ID_MENU);
        assertTrue(stage() instanceof MenuStage);
    }
}
