package com.garnotra.jasker.desktop;

import com.badlogic.gdx.Gdx;
import com.garnotra.jasker.Jewels;
import com.garnotra.jasker.Platform;
import com.garnotra.jasker.Product;

/**
 * STAND-IN for the device's ads, billing, analytics and leaderboard services, which a desktop
 * does not have. A rewarded ad counts as watched at once. A purchase answers unpaid and credits
 * nothing; only a test's own call to setPaid(true) makes it credit the pack. Events and the
 * leaderboard are only logged.
 */
public class DesktopPlatform implements Platform {
    private static final String TAG = "DesktopPlatform";

    private boolean rewardedAdViewed;
    private boolean paid;

    @Override public boolean isRewardedAdSupported () {
        return true;
    }

    @Override public boolean isRewardedAdAvailable () {
        return true;
    }

    @Override public void showRewardedAd () {
        Gdx.app.log(TAG, "rewarded ad watched");
        rewardedAdViewed = true;
    }

    @Override public boolean isRewardedAdViewed () {
        return rewardedAdViewed;
    }

    @Override public void setRewardedAdViewed (boolean viewed) {
        rewardedAdViewed = viewed;
    }

    @Override public void purchase (Product product) {
        Gdx.app.log(TAG, "purchase " + product.getId() + (paid ? ": paid" : ": unpaid"));
        if (paid)
            Jewels.state.add(product);
    }

    /**
     * For tests only: nothing in the game calls it, so every purchase in the game stays unpaid.
     */
    public void setPaid (boolean paid) {
        this.paid = paid;
    }

    @Override public void logEvent (String event) {
        Gdx.app.log(TAG, event);
    }

    @Override public void showLeaderboard () {
        Gdx.app.log(TAG, "show leaderboard");
    }
}
