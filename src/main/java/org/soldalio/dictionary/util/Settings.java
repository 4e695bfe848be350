/*
 * Process-wide settings held in memory and mirrored in a private SharedPreferences file. restore
 * overwrites the zoom size, ad preference and visit count from the file, and save writes all three
 * back with apply. Setters and incWordVisits change memory only, so nothing persists until save
 * runs. Only restore and save are synchronized.
 */
package org.soldalio.dictionary.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.soldalio.dictionary.BaseApplication;

/**
 * The app's settings. restore reads the saved ones and save writes them; the splash flag lives
 * only as long as the process.
 */
public class Settings {

    /**
     * Every this many word visits, a word screen shows a full-screen ad.
     */
    public static final int FULL_SCREEN_ADS_VISITS = 5;

    private static final String PREFERENCES_NAME = "settings";
    private static final String WORD_ZOOM_SIZE_KEY = "word_zoom_size";
    private static final String NON_PERSONALIZED_ADS_KEY = "non_personalized_ads";
    private static final String WORD_VISITS_KEY = "word_visits";

    public enum ZoomSize {
        SMALL, NORMAL, LARGE
    }

    /**
     * Never written to preferences, so each new process starts with it true.
     */
    private boolean showSplash = true;
    private ZoomSize wordZoomSize = ZoomSize.NORMAL;
    /**
     * Holds 0 until restored or set.
     */
    private int nonPersonalizedAds;
    private int wordVisits;

    private Settings() {
    }

    public static Settings instance() {
        return SingletonHelper.INSTANCE;
    }

    public void init() {
        restore();
    }

    public synchronized void restore() {
        SharedPreferences preferences = getPreferences();
        // valueOf throws IllegalArgumentException for a stored string that names no ZoomSize
        // constant, so saved values must stay in step with the enum's constant names.
        wordZoomSize = ZoomSize.valueOf(preferences.getString(WORD_ZOOM_SIZE_KEY, ZoomSize.NORMAL.name()));
        nonPersonalizedAds = preferences.getInt(NON_PERSONALIZED_ADS_KEY, 0);
        wordVisits = preferences.getInt(WORD_VISITS_KEY, 0);
    }

    public synchronized void save() {
        // apply writes in the background and reports no failure. The values in memory are already
        // current when it returns.
        getPreferences().edit()
                .putString(WORD_ZOOM_SIZE_KEY, wordZoomSize.name())
                .putInt(NON_PERSONALIZED_ADS_KEY, nonPersonalizedAds)
                .putInt(WORD_VISITS_KEY, wordVisits)
                .apply();
    }

    private SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isShowSplash() {
        return showSplash;
    }

    public void setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
    }

    public ZoomSize getWordZoomSize() {
        return wordZoomSize;
    }

    public void setWordZoomSize(ZoomSize wordZoomSize) {
        this.wordZoomSize = wordZoomSize;
    }

    public int getNonPersonalizedAds() {
        return nonPersonalizedAds;
    }

    public void setNonPersonalizedAds(int nonPersonalizedAds) {
        this.nonPersonalizedAds = nonPersonalizedAds;
    }

    /**
     * The value of the "npa" ad request extra: "1" asks for non-personalized ads.
     */
    public String getNonPersonalizedAdsStr() {
        // Whatever int is stored is passed through as its decimal text.
        return String.valueOf(nonPersonalizedAds);
    }

    public void incWordVisits() {
        // Counts in memory only. Past Integer.MAX_VALUE it wraps to a negative value, which
        // isShowFullScreenAds treats as no ad.
        wordVisits++;
    }

    public boolean isShowFullScreenAds() {
        // With 5 visits per ad, counts 5, 10 and 15 give true, and 0, 4 and 6 give false. The > 0
        // check keeps a fresh count of 0 from matching.
        return wordVisits > 0 && wordVisits % FULL_SCREEN_ADS_VISITS == 0;
    }

    private static class SingletonHelper {
        private static final Settings INSTANCE = new Settings();
    }
}
