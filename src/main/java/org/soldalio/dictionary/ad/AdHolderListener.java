/*
 * Callbacks from an ad holder: load success, load failure, and the view to attach.
 */
package org.soldalio.dictionary.ad;

import android.view.View;

public interface AdHolderListener {

  void onAdLoaded();

  void onAdFailedToLoad();

  /**
   * Hands over the ad view, to be put into the activity's ad container.
   */
  void addView(View view);
}
