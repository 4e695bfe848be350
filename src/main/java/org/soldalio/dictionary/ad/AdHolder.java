/*
 * Declares the calls an activity makes on its banner ad; initAD hands over the listener that gets
 * load results and the ad view.
 */
package org.soldalio.dictionary.ad;

import android.content.Context;

/**
 * One banner ad: created once, then loaded, shown, hidden, paused and resumed with its activity.
 */
public interface AdHolder {

  void createAd(Context context);

  void rebuildRequest();

  void showAdView();

  void hideAdView();

  void destroyAd();

  void pauseAd();

  void resumeAd();

  void initAD(AdHolderListener listener);
}
