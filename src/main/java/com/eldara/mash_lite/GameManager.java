/*
 * Holds the process-wide game state behind a lazily created singleton: the story being played, the
 * mash cash balance and the post-story ad flag. appContext must be set before the first
 * getInstance call, because the constructor reads preferences through it.
 */
package com.eldara.mash_lite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Game state shared by all screens. mashCash is kept in SharedPreferences and read once, when the
 * instance is made.
 */
public class GameManager {

    private static GameManager instance;

    public static Context appContext;

    public Story currentStory;
    public int mashCash;

    private boolean shouldPlayPostStoryAd = false;

    private GameManager() {
        // A missing key gives a starting balance of 0.
        mashCash = getPreferences().getInt("mashCash", 0);
    }

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    private static SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("GameManager", Context.MODE_PRIVATE);
    }

    /**
     * Adds amount (negative to spend), saves the balance and sends mashCashValueChange.
     */
    public void addMashCash(int amount) {
        mashCash += amount;
        // apply writes asynchronously; the broadcast lets open screens redraw the balance.
        getPreferences().edit().putInt("mashCash", mashCash).apply();
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("mashCashValueChange"));
    }

    public boolean getShouldPlayPostStoryAd() {
        return shouldPlayPostStoryAd;
    }

    public void setShouldPlayPostStoryAd(boolean shouldPlay) {
        shouldPlayPostStoryAd = shouldPlay;
    }
}
