/*
 * Shows a store popup over the game screen for one power-up type: six paid products and, when the
 * ad service supports it, a free item earned by watching a rewarded ad. onShow must be called
 * first, because it fixes the type and the products array that every Item reads for drawing and
 * clicks. A product click starts a purchase and logs it. A rewarded-item click shows an ad once
 * that type's cooldown has passed. act then polls for a finished ad, grants one unit and restarts
 * the cooldown. Closing returns to the lose stage if the game is lost, otherwise to the game
 * stage.
 */
package com.garnotra.jasker.scenes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IntMap;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.Product;
import com.garnotra.jasker.ProductType;
import com.garnotra.jasker.assets.Assets;
import com.garnotra.jasker.assets.Fonts;
import com.garnotra.jasker.assets.Numbers;
import com.garnotra.jasker.graphics.GraphicsUtils;
import com.garnotra.jasker.scenes.ui.AbstractButton;
import com.garnotra.jasker.scenes.ui.NinePatchImage;
import com.garnotra.jasker.scenes.ui.SimpleButton;
import com.garnotra.jasker.screens.GameScreen;
import com.garnotra.jasker.utils.InputUtils;

public class StoreStage extends JewelsStage implements EventListener {
    /**
     * Cooldowns in milliseconds between rewarded ads, per type; for example 1000 × 60 × 60 × 10 =
     * 36,000,000 for ten hours.
     */
    private static final long VIEW_AD_INTERVAL_HYPER = 1000L * 60 * 60 * 10; // 10h
    private static final long VIEW_AD_INTERVAL_HAMMER = 1000L * 60 * 60 * 5; // 5h
    private static final long VIEW_AD_INTERVAL_SHUFFLER = 1000L * 60 * 60 * 10; // 10h
    private static final long VIEW_AD_INTERVAL_SWAPPER = 1000L * 60 * 60 * 5; // 5h

    /**
     * Marks the rewarded-ad item; every other Item index is a position in products.
     */
    private static final int INDEX_REWARDED_AD = -1;

    public final GameScreen screen;

    private Mask mask;
    private Group store;
    private SimpleButton close;

    private TextureRegion store_hyper;
    private TextureRegion store_hammer;
    private TextureRegion store_shuffler;
    private TextureRegion store_swapper;

    /**
     * Count labels keyed by item count. Only these counts have a label, and the rewarded item
     * always uses key 1.
     */
    private IntMap<TextureRegion> store_count;
    private TextureRegion store_ad_free;
    private TextureRegion store_price_free;
    private TextureRegion store_rewarded_ad;
    private TextureRegion store_rewarded_ad_disabled;

    private TextureRegion dialog_button;
    private TextureRegion dialog_button_pressed;
    private TextureRegion dialog_button_disabled;

    /**
     * Set together by onShow and read by every Item draw and click, as well as by the reward and
     * cooldown code.
     */
    private ProductType productType;
    private Product[] products;

    public StoreStage (GameScreen screen) {
        this.screen = screen;
        addListener(this);

        mask = new Mask(Assets.maskOpacity);
        addActor(mask);

        store = new Group();
        addActor(store);

        TextureAtlas ui = Assets.ui();
        TextureAtlas smallUi = Assets.store();

        // With rewarded ads the panel is 70 units taller and lower, to fit an extra row for the ad
        // item; the product rows then sit at 238, 168 and 98 instead of 168, 98 and 28.
        if(Jewels.game.doodle.isRewardedAdSupported())
            store.setBounds(40, 265, 400, 315);
        else
            store.setBounds(40, 300, 400, 245);

        NinePatchImage bg = new NinePatchImage(ui.findRegion("dialog"), 24);
        bg.setSize(store.getWidth(), store.getHeight());
        store.addActor(bg);

        // Item indices refer to the products array set in onShow
        if(Jewels.game.doodle.isRewardedAdSupported()){
            // Two columns at x 30 and 207 hold three products each, indices 0 to 2 on the left and
            // 3 to 5 on the right, so products must have at least six entries.
            store.addActor(new Item(0, 30, 238));
            store.addActor(new Item(1, 30, 168));
            store.addActor(new Item(2, 30, 98));
            store.addActor(new Item(3, 207, 238));
            store.addActor(new Item(4, 207, 168));
            store.addActor(new Item(5, 207, 98));
            store.addActor(new Item(INDEX_REWARDED_AD, 121, 28));
        } else {
            store.addActor(new Item(0, 30, 168));
            store.addActor(new Item(1, 30, 98));
            store.addActor(new Item(2, 30, 28));
            store.addActor(new Item(3, 207, 168));
            store.addActor(new Item(4, 207, 98));
            store.addActor(new Item(5, 207, 28));
        }

        close = new SimpleButton(-1);
        close.setTexture(smallUi, "store_close");
        // The 44-unit button starts 34 in from the top-right corner, so it overhangs the panel by
        // 10 on each side (400 − 34 + 44 = 410).
        close.setBounds(store.getWidth() - 34, store.getHeight() - 34, 44, 44);
        close.setTouchableEdge(10);
        store.addActor(close);

        store_hyper = smallUi.findRegion("store_hyper");
        store_hammer = smallUi.findRegion("store_hammer");
        store_shuffler = smallUi.findRegion("store_shuffler");
        store_swapper = smallUi.findRegion("store_swapper");

        store_count = new IntMap<TextureRegion>();
        store_count.put(1, smallUi.findRegion("store_count_x1"));
        store_count.put(10, smallUi.findRegion("store_count_x10"));
        store_count.put(20, smallUi.findRegion("store_count_x20"));
        store_count.put(30, smallUi.findRegion("store_count_x30"));
        store_count.put(60, smallUi.findRegion("store_count_x60"));
        store_count.put(70, smallUi.findRegion("store_count_x70"));
        store_count.put(140, smallUi.findRegion("store_count_x140"));
        store_count.put(160, smallUi.findRegion("store_count_x160"));
        store_count.put(320, smallUi.findRegion("store_count_x320"));
        store_count.put(450, smallUi.findRegion("store_count_x450"));
        store_count.put(900, smallUi.findRegion("store_count_x900"));
        store_count.put(1000, smallUi.findRegion("store_count_x1000"));
        store_count.put(2000, smallUi.findRegion("store_count_x2000"));

        store_ad_free = smallUi.findRegion("store_ad_free");
        store_price_free = smallUi.findRegion("store_price_free");

        store_rewarded_ad = smallUi.findRegion("store_rewarded_ad");
        store_rewarded_ad_disabled = smallUi.findRegion("store_rewarded_ad_disabled");

        dialog_button = ui.findRegion("dialog_button");
        dialog_button_pressed = ui.findRegion("dialog_button_pressed");
        dialog_button_disabled = ui.findRegion("dialog_button_disabled");
    }

    /**
     * Any Item click is consumed, even a rewarded-item click that is still in cooldown and does
     * nothing.
     */
    @Override public boolean handle (Event event) {
        if (event instanceof ClickEvent) {
            Actor target = event.getTarget();
            if (target instanceof Item){
                Item item = (Item) target;
                if (item.index == INDEX_REWARDED_AD) {
                    // Zero or below means the cooldown has passed. The ad is requested and logged
                    // by type here, but the reward itself is granted later in act.
                    if (getViewAdRemainingTime() <= 0) {
                        Jewels.game.doodle.showRewardedAd();
                        switch (productType){
                            case Hyper:
                                Jewels.game.doodle.logEvent("PARAM:action:store:click_hyper_free");
                                break;
                            case Hammer:
                                Jewels.game.doodle.logEvent("PARAM:action:store:click_hammer_free");
                                break;
                            case Shuffler:
                                Jewels.game.doodle.logEvent("PARAM:action:store:click_shuffler_free");
                                break;
                            case Swapper:
                                Jewels.game.doodle.logEvent("PARAM:action:store:click_swapper_free");
                                break;
                        }
                    }
                } else{
                    // The product chosen is whichever onShow placed at this item's index; its id
                    // forms the logged event name.
                    Jewels.game.doodle.purchase(products[item.index]);
                    Jewels.game.doodle.logEvent("PARAM:action:store:click_" + products[item.index].getId());
                }
                return true;
            } else if (target == close){
                back();
                return true;
            }
        } else if (InputUtils.isBackKey(event)){
            back();
            return true;
        }
        return false;
    }

    /**
     * Returns to the lose stage when the game is already lost, so a store opened from that stage
     * goes back there.
     */
    private void back(){
        if (Jewels.state.isLose())
            screen.showLoseStage();
        else
            screen.showGameStage();
    }

    /**
     * Must run before the stage is drawn or clicked; Item.draw and handle index products without a
     * null check.
     */
    public void onShow (ProductType type) {
        productType = type;
        products = Product.of(type);
    }

    /**
     * Polls the ad service once per frame after the actors act. The reward goes to whatever type
     * is shown when the viewed flag is seen.
     */
    @Override public void act (float delta) {
        super.act(delta);

        if (Jewels.game.doodle.isRewardedAdViewed()) {
            // The flag is cleared before the reward is granted, so one viewed ad adds exactly one
            // unit. Stamping the view time restarts that type's cooldown.
            Jewels.game.doodle.setRewardedAdViewed(false);
            switch (productType){
                case Hyper:
                    Jewels.state.hyperCount++;
                    Jewels.state.hyperCountRewarded++;
                    Jewels.state.hyperViewAdTime = currentTime();
                    Jewels.game.doodle.logEvent("PARAM:action:store:reward_hyper");
                    break;
                case Hammer:
                    Jewels.state.hammerCount++;
                    Jewels.state.hammerCountRewarded++;
                    Jewels.state.hammerViewAdTime = currentTime();
                    Jewels.game.doodle.logEvent("PARAM:action:store:reward_hammer");
                    break;
                case Shuffler:
                    Jewels.state.shufflerCount++;
                    Jewels.state.shufflerCountRewarded++;
                    Jewels.state.shufflerViewAdTime = currentTime();
                    Jewels.game.doodle.logEvent("PARAM:action:store:reward_shuffler");
                    break;
                case Swapper:
                    Jewels.state.swapperCount++;
                    Jewels.state.swapperCountRewarded++;
                    Jewels.state.swapperViewAdTime = currentTime();
                    Jewels.game.doodle.logEvent("PARAM:action:store:reward_swapper");
                    break;
            }
        }
    }

    /**
     * Time left until the next rewarded ad for the current type. For example, if the ad was last
     * viewed 4 hours ago with the 10-hour hyper interval, the result is 6 hours, 21,600,000 ms.
     * The default case throws for any type without a cooldown.
     */
    private long getViewAdRemainingTime() {
        switch (productType){
            case Hyper:
                return Jewels.state.hyperViewAdTime + VIEW_AD_INTERVAL_HYPER - currentTime();
            case Hammer:
                return Jewels.state.hammerViewAdTime + VIEW_AD_INTERVAL_HAMMER - currentTime();
            case Shuffler:
                return Jewels.state.shufflerViewAdTime + VIEW_AD_INTERVAL_SHUFFLER - currentTime();
            case Swapper:
                return Jewels.state.swapperViewAdTime + VIEW_AD_INTERVAL_SWAPPER - currentTime();
            default:
                throw new AssertionError();
        }
    }

    private long currentTime(){
        return System.currentTimeMillis();
    }

    /**
     * A clickable 160 by 46 row. Its drawing is laid out from the item's position: icon at the
     * left, and a 92-wide button starting at x + 66.
     */
    private class Item extends AbstractButton {
        public int index;
        /**
         * Shared by both string helpers, which return the builder itself. Each result is valid
         * only until the next call on the same item.
         */
        private StringBuilder tempStringBuilder = new StringBuilder(8);

        public Item (int index, float x, float y) {
            this.index = index;
            setPosition(x, y);
            setSize(160, 46);
        }

        @Override public void draw (Batch batch, float parentAlpha) {
            // The rewarded item always shows a count of 1. During cooldown it draws a disabled
            // button with the time left. Otherwise it draws an enabled button only when an ad is
            // available, and a disabled one if not.
            if (index == INDEX_REWARDED_AD) {
                drawProductIcon(batch, productType);
                drawProductCount(batch, 1);

                long remainingTime = getViewAdRemainingTime();
                if (remainingTime > 0) {
                    drawButton(batch, dialog_button_disabled);
                    drawTime(batch, remainingTime);
                } else {
                    boolean rewardedAdAvailable = Jewels.game.doodle.isRewardedAdAvailable();
                    TextureRegion button;
                    if (rewardedAdAvailable)
                        button = isPressed() ? dialog_button_pressed : dialog_button;
                    else
                        button = dialog_button_disabled;
                    drawButton(batch, button);
                    drawPriceFreeAndRewardedAd(batch, rewardedAdAvailable);
                }
            }else{
                Product product = products[index];
                drawProductIcon(batch, product.getType());
                drawProductCount(batch, product.getCount());
                drawButton(batch, isPressed() ? dialog_button_pressed : dialog_button);
                drawPrice(batch, product.getPrice());
                if (product.getAdFree())
                    drawAdFree(batch);
            }
        }

        private void drawProductIcon(Batch batch, ProductType type) {
            // The 60-unit icon is taller than the 46-unit row and starts 5 below it, so it
            // overhangs the row top and bottom.
            batch.draw(getProductIcon(type), getX(), getY() - 5, 60, 60);
        }

        private void drawProductCount(Batch batch, int count){
            // The label is centred under the icon, at x + 30.
            GraphicsUtils.drawCentered(batch, store_count.get(count), getX() + 30, getY() + 12);
        }

        private void drawButton(Batch batch, TextureRegion button){
            batch.draw(button, getX() + 66, getY() + 4, 92, 39);
        }

        private void drawPrice(Batch batch, float price) {
            // x + 66 + 46 is the horizontal centre of the 92-wide button, which the countdown text
            // also uses.
            Numbers.draw(batch, getPriceString(price), getX() + 66 + 46, getY() + 4 + 9, 20, Numbers.Align.Center);
        }

        private void drawAdFree(Batch batch) {
            batch.draw(store_ad_free, getX() + 138, getY() + 19, 30, 30);
        }

        private void drawPriceFreeAndRewardedAd(Batch batch, boolean rewardedAdAvailable) {
            batch.draw(store_price_free, getX() + 66 + 7, getY() + 4 + 11);
            batch.draw(rewardedAdAvailable ? store_rewarded_ad : store_rewarded_ad_disabled, getX() + 66 + 49, getY() + 4 + 6);
        }

        private void drawTime(Batch batch, long ms) {
            // The grey tint is applied between a push and a pop, so the batch colour is restored
            // for later drawing.
            GraphicsUtils.pushColor(batch);
            batch.setColor(0.85f, 0.85f, 0.85f, 1);
            Fonts.draw(batch, getTimeString(ms), getX() + 66 + 46, getY() + 4 + 12, 80, 14, Fonts.Align.Center);
            GraphicsUtils.popColor(batch);
        }

        private TextureRegion getProductIcon(ProductType type){
            switch (type){
                case Hyper:
                    return store_hyper;
                case Hammer:
                    return store_hammer;
                case Shuffler:
                    return store_shuffler;
                case Swapper:
                    return store_swapper;
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Uses Java's float-to-string conversion, so 0.99f gives "$0.99" and 1.0f gives "$1.0".
         */
        private CharSequence getPriceString(float price){
            tempStringBuilder.setLength(0);
            tempStringBuilder.append('$').append(price);
            return tempStringBuilder;
        }

        private CharSequence getTimeString(long ms) {
            // Adding 999 before dividing rounds up to whole seconds, so any positive time shows at
            // least "00:01". For example, 3,723,001 ms becomes 3724 s, which splits into 1 h, 2 m
            // and 4 s and prints as "1:02:04". 59,001 ms becomes 60 s and prints "01:00", because
            // the hours field is left out when zero and minutes are always two digits.
            int seconds = (int)((999 + ms) / 1000);
            int h = seconds / 3600; seconds %= 3600;
            int m = seconds / 60; seconds %= 60;
            int s = seconds;

            tempStringBuilder.setLength(0);
            if (h > 0)
                tempStringBuilder.append(h).append(':');
            if (m < 10)
                tempStringBuilder.append('0');
            tempStringBuilder.append(m).append(':');
            if (s < 10)
                tempStringBuilder.append('0');
            tempStringBuilder.append(s);

            return tempStringBuilder;
        }
    }
}
