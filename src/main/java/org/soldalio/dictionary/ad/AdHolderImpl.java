/*
 * Wraps a single banner AdView. createAd builds the view and a request. initAD starts loading and
 * hands the view to the listener to place. The remaining methods show, hide, pause, resume or
 * destroy it. Apart from createAd and rebuildRequest, every method returns quietly while no view
 * exists, including after destroyAd. Load results reach the listener that initAD last stored.
 */
package org.soldalio.dictionary.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.soldalio.dictionary.util.ScreenUtil;
import org.soldalio.dictionary.util.Settings;

public class AdHolderImpl implements AdHolder {

  private AdRequest adRequest;
  private AdView adView;
  private AdHolderListener adListener;

  @Override public void createAd(Context context) {
    adView = new AdView(context);

    // Landscape uses the fixed banner size and portrait the smart banner. Tablets override both
    // with a leaderboard.
    AdSize adSize = adView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
        ? AdSize.BANNER
        : AdSize.SMART_BANNER;

    try {
      adView.setAdSize(ScreenUtil.getInstance().isTablet() ? AdSize.LEADERBOARD : adSize);
      adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    } catch (Exception e) {
    }

    adView.setAdListener(new AdListener() {
      @Override public void onAdLoaded() {
        super.onAdLoaded();
        if (adListener != null) {
          adListener.onAdLoaded();
        }
      }

      @Override public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (adListener != null) {
          adListener.onAdFailedToLoad();
        }
      }
    });
    // The request is built once here and reused by every initAD until rebuildRequest replaces it.
    rebuildRequest();
  }

  @Override public void rebuildRequest() {
    Bundle extras = new Bundle();
    // The npa extra holds the non-personalised ads setting as a string, read when the request is
    // built. A changed setting therefore needs rebuildRequest before the next load.
    extras.putString("npa", Settings.instance().getNonPersonalizedAdsStr());
    adRequest = new AdRequest.Builder()
        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
        .build();
  }

  @Override public void showAdView() {
    if (adView == null) {
      return;
    }
    adView.setVisibility(View.VISIBLE);
  }

  @Override public void hideAdView() {
    if (adView == null) {
      return;
    }
    adView.setVisibility(View.GONE);
  }

  @Override public void destroyAd() {
    if (adView == null) {
      return;
    }
    adView.destroy();
    adView = null;
  }

  @Override public void pauseAd() {
    if (adView == null) {
      return;
    }
    adView.pause();
  }

  @Override public void resumeAd() {
    if (adView == null) {
      return;
    }
    // Only a visible banner is resumed, so a hidden one stays paused.
    if (adView.getVisibility() == View.VISIBLE) {
      adView.resume();
    }
  }

  @Override public void initAD(AdHolderListener listener) {
    if (adView == null) {
      return;
    }

    adListener = listener;
    // If loadAd throws, the listener hears a load failure, yet the view is still handed to it to
    // add.
    try {
      adView.loadAd(adRequest);
    } catch (Exception e) {
      if (listener != null) {
        listener.onAdFailedToLoad();
      }
    }

    if (listener != null) {
      listener.addView(adView);
    }
  }
}
