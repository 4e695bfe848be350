// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the callbacks that an ad
// load answers, empty by default.
package com.google.android.gms.ads;

/**
 * The real class also has onAdOpened, onAdClosed and further callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
