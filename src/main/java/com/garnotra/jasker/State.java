package com.garnotra.jasker;

/**
 * Settings, booster counts and the current game. Nothing is saved to disk.
 */
public class State {
    public boolean sound = true;
    public boolean music = true;
    public boolean hints = true;

    public int hyperCount;
    public int hammerCount;
    public int shufflerCount;
    public int swapperCount;

    public int hyperCountRewarded;
    public int hammerCountRewarded;
    public int shufflerCountRewarded;
    public int swapperCountRewarded;

    /**
     * Time in milliseconds of the last rewarded ad viewed for each type; 0 means never.
     */
    public long hyperViewAdTime;
    public long hammerViewAdTime;
    public long shufflerViewAdTime;
    public long swapperViewAdTime;

    private Mode mode = Mode.Classic;
    /**
     * Scored by the match-3 board, which is not part of this project; tests set it directly.
     */
    int score;
    private boolean lose;

    public void start (Mode mode) {
        this.mode = mode;
        score = 0;
        lose = false;
    }

    public int getScore () {
        return score;
    }

    public Mode getMode () {
        return mode;
    }

    public void lose () {
        lose = true;
    }

    public boolean isLose () {
        return lose;
    }

    /**
     * Credits a paid pack's count to its type.
     */
    public void add (Product product) {
        switch (product.getType()) {
            case Hyper:
                hyperCount += product.getCount();
                break;
            case Hammer:
                hammerCount += product.getCount();
                break;
            case Shuffler:
                shufflerCount += product.getCount();
                break;
            case Swapper:
                swapperCount += product.getCount();
                break;
        }
    }
}
