/*
 * Shows the pause overlay over a running game: a dim mask, three large buttons (resume, restart,
 * menu), a row of small buttons (help, settings, leaderboard) and a restart confirmation dialog.
 * The stage listens to its own events. Clicks on a button are dispatched by the button's id. The
 * back key resumes the game. Work is handed to the owning GameScreen's game stage or to
 * Jewels.game. The stage is also the dialog's listener: it dims the mask further while the dialog
 * is open, and it restarts only when the first dialog button is chosen.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Audios;
import com.garnotra.jasker.scenes.ui.FontButton;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.screens.GameScreen;
import com.garnotra.jasker.utils.InputUtils;

public class PauseStage extends JewelsStage implements EventListener, Dialog.Listener {
    /**
     * These ids are compared with the clicked button's id in handleClick, so each must be
     * distinct.
     */
    public static final int ID_RESUME = 4096;
    public static final int ID_RESTART = 4097;
    public static final int ID_MENU = 4098;
    public static final int ID_HELP = 4112;
    public static final int ID_SETTINGS = 4113;
    public static final int ID_LEADERBOARD = 4114;

    public final GameScreen screen;

    /**
     * Added before every other actor, so the buttons and the dialog all draw over it.
     */
    private Mask mask;
    private FontButton btn_resume;
    private FontButton btn_restart;
    private FontButton btn_menu;
    private SimpleButton btn_help;
    private SimpleButton btn_settings;
    private SimpleButton btn_leaderboard;
    private Dialog dialog;

    public PauseStage (GameScreen screen) {
        this.screen = screen;
        addListener(this);
        this.mask = new Mask(0.8f);
        addActor(mask);
        // The large buttons sit 100 units apart at heights 585, 485 and 385. The small ones share
        // the row at 257, and onShow resets their x positions.
        btn_resume = Buttons.common(ID_RESUME, "resume", 585);
        addActor(btn_resume);
        btn_restart = Buttons.common(ID_RESTART, "restart", 485);
        addActor(btn_restart);
        btn_menu = Buttons.common(ID_MENU, "menu", 385);
        addActor(btn_menu);
        btn_help = Buttons.small(ID_HELP, "btn_help", 134, 257);
        addActor(btn_help);
        btn_settings = Buttons.small(ID_SETTINGS, "btn_settings", 280, 257);
        addActor(btn_settings);
        btn_leaderboard = Buttons.small(ID_LEADERBOARD, "btn_leaderboard", 207, 257);
        addActor(btn_leaderboard);

        // Added last so it draws above the buttons. Button order matters, because select treats
        // index 0, "Restart", as the only confirming choice.
        dialog = new Dialog();
        addActor(dialog);
        dialog.setMask(Assets.maskOpacity2);
        dialog.addContent(FontActor.create("Restart ?", 20, 91, 84));
        dialog.addContent(FontActor.create("Your current progress", 14, 39, 36));
        dialog.addContent(FontActor.create("will be lost !", 14, 39, 8));
        dialog.addButton("Restart");
        dialog.addButton("Cancel");
        dialog.setListener(this);
    }

    /**
     * Click events go to the button dispatch. Any other InputEvent only gets the back-key check,
     * and every other event returns false so it stays unhandled.
     */
    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            return handleClick((ClickEvent)event);
        } else if (event instanceof InputEvent){
            return handleInput((InputEvent)event);
        }
        return false;
    }

    private boolean handleClick (ClickEvent event) {
        // The click sound plays for any SimpleButton target before its id is checked, so an id
        // with no case still plays the sound but falls through to return false.
        if (event.getTarget() instanceof SimpleButton) {
            Audios.playSound(Audios.Button);
            SimpleButton button = (SimpleButton) event.getTarget();
            switch (button.id) {
                case ID_RESUME:
                    screen.getGameStage().resume();
                    return true;
                case ID_RESTART:
                    // A zero score skips the confirmation, since there is no progress to lose; any
                    // positive score opens the dialog first.
                    if (Jewels.state.getScore() > 0) {
                        dialog.show();
                    } else {
                        restart();
                    }
                    return true;
                case ID_MENU:
                    // The arcade "exit" event is logged before the screen leaves.
                    GameStage.logArcadeLevelEvent("exit");
                    screen.exit();
                    return true;
                case ID_HELP:
                    Jewels.game.showHelpScreen();
                    return true;
                case ID_SETTINGS:
                    Jewels.game.showSettingsScreen();
                    return true;
                case ID_LEADERBOARD:
                    Jewels.game.showLeaderboardScreen();
                    return true;
            }
        }
        return false;
    }

    private boolean handleInput(InputEvent event){
        // The back key behaves like the resume button, sound included.
        if(InputUtils.isBackKey(event)){
            Audios.playSound(Audios.Button);
            screen.getGameStage().resume();
            return true;
        }
        return false;
    }

    /**
     * Re-lays out the small-button row for the current mode. Classic and Time show all three
     * buttons 93 units apart at 114, 207 and 300, with the leaderboard first. Arcade hides the
     * leaderboard and spreads help and settings to 134 and 280. Modes without a case leave the row
     * as it was.
     */
    public void onShow () {
        switch (Jewels.state.getMode()) {
            case Classic:
            case Time:
                btn_leaderboard.setVisible(true);
                btn_leaderboard.setX(114);
                btn_help.setX(207);
                btn_settings.setX(300);
                break;
            case Arcade:
                btn_leaderboard.setVisible(false);
                btn_help.setX(134);
                btn_settings.setX(280);
                break;
        }
    }

    /**
     * Marks the current game as lost before the game stage restarts it, then logs the arcade
     * "restart" event. It is reached directly, or through select after the dialog is confirmed.
     */
    private void restart () {
        Jewels.state.lose();
        screen.getGameStage().restart();
        GameStage.logArcadeLevelEvent("restart");
    }

    /**
     * Raises the pause mask to the dialog opacity while the dialog is shown. Hiding restores the
     * 0.8 it is built with.
     */
    @Override public void show () {
        mask.setOpacity(Assets.maskOpacity2);
    }

    @Override public void hide () {
        mask.setOpacity(0.8f);
    }

    /**
     * Only index 0, the "Restart" button, acts; "Cancel" at index 1 closes with no effect here.
     */
    @Override public void select (int index) {
        if (index == 0)
            restart();
    }

    @Override public void cancel () {
    }
}
