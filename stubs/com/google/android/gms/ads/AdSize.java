// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner sizes that the
// app asks for, in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * Always 50 dp high here; the real smart banner's height depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
