package com.garnotra.jasker;

/**
 * The ads, billing, analytics and leaderboard services of the device, handed to Jewels by the
 * launcher.
 */
public interface Platform {

    public abstract boolean isRewardedAdSupported();

    public abstract boolean isRewardedAdAvailable();

    /**
     * Once the ad has been watched, isRewardedAdViewed() answers true until it is set back.
     */
    public abstract void showRewardedAd();

    public abstract boolean isRewardedAdViewed();

    public abstract void setRewardedAdViewed(boolean viewed);

    /**
     * A paid purchase credits the pack through Jewels.state.add(product).
     */
    public abstract void purchase(Product product);

    public abstract void logEvent(String event);

    public abstract void showLeaderboard();
}
