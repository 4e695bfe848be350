/*
 * Keeps one shared ad holder in a static field: createAdHolder makes a new AdHolderImpl and
 * creates its ad, and getAdHolder hands that instance out.
 */
package org.soldalio.dictionary.ad;

import android.content.Context;

/**
 * Keeps the ad holder of the activity that created it last.
 */
public class AdHolderCreator {

  private static AdHolder adHolder;

  public static void createAdHolder(Context context) {
    adHolder = new AdHolderImpl();
    adHolder.createAd(context);
  }

  /**
   * Returns null until createAdHolder has run once; after that, the holder made by the latest
   * call.
   */
  public static AdHolder getAdHolder(Context context) {
    return adHolder;
  }
}
