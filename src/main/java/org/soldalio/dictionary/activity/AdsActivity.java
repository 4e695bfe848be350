/*
 * Adds an ad slot to the screens of its subclasses. onCreate sets the theme, restores settings,
 * initialises Mobile Ads when the network is up and gets an AdHolder for the two ad containers.
 * showAD is the central entry point: its first call only starts loading through initAD. The
 * listener then calls showAD again once an ad loads, or hides the slot and retries a minute later
 * on failure. A consent check can change the non-personalised flag in Settings and rebuild the
 * request, and lifecycle callbacks forward resume, pause and destroy to the holder.
 */
package org.soldalio.dictionary.activity;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;

import org.soldalio.dictionary.Constants;
import org.soldalio.dictionary.ad.AdHolder;
import org.soldalio.dictionary.ad.AdHolderCreator;
import org.soldalio.dictionary.ad.AdHolderListener;
import org.soldalio.dictionary.util.AppUtil;
import org.soldalio.dictionary.util.Settings;

import webster.dictionary.R;

public abstract class AdsActivity extends LeftMenuActivity {

    private AdHolder adHolder;
    private View adRootContainer;
    private RelativeLayout adContainer;

    protected Settings settings = Settings.instance();
    /**
     * Set once adHolderInitAD has handed a listener to the holder; until then showAD starts
     * loading instead of showing.
     */
    private boolean initAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        settings.restore();
        initMobileAds();

        adRootContainer = findViewById(R.id.adRootContainer);
        adContainer = findViewById(R.id.adContainer);

        AdHolderCreator.createAdHolder(this);
        initAdHolder();
    }

    private void initMobileAds() {
        if (!AppUtil.isNetworkAvailable(this)) {
            return;
        }
        try {
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        } catch (Exception e) {
        }
    }

    private void initAdHolder() {
        adHolder = AdHolderCreator.getAdHolder(this);
        checkAD();
        // checkAD above has already started loading; the hideAD below keeps the slot hidden until
        // the listener's onAdLoaded calls showAD.
        if (!AppUtil.isNetworkAvailable(this) && adHolder != null) {
            adContainer.setVisibility(View.GONE);
            adHolder.hideAdView();
        }
        hideAD();
    }

    protected void checkRequestLocationInEeaOrUnknown() {
        if (!AppUtil.isNetworkAvailable(this)) {
            return;
        }
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(Constants.PUBLISHER_IDS, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // 1 when the consent SDK reports the user in the EEA or at an unknown location,
                // else 0. Only a change from the stored value rebuilds the request: stored 0 and
                // now EEA gives 1, so the request is rebuilt and loaded again.
                int nonPersonalizedAds = ConsentInformation.getInstance(AdsActivity.this).isRequestLocationInEeaOrUnknown() ? 1 : 0;
                if (nonPersonalizedAds != settings.getNonPersonalizedAds()) {
                    settings.setNonPersonalizedAds(nonPersonalizedAds);
                    rebuildAdRequest();
                }
                checkAD();
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {
            }
        });
    }

    private void rebuildAdRequest() {
        if (adHolder != null) {
            adHolder.rebuildRequest();
            initAD();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAD();
        if (adHolder != null) {
            adHolder.resumeAd();
        }
    }

    @Override
    protected void onPause() {
        // Settings are persisted on every pause, pairing with the restore in onCreate.
        settings.save();

        if (adHolder != null) {
            adHolder.pauseAd();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adHolder != null) {
            adHolder.destroyAd();
        }
        System.gc();
        super.onDestroy();
    }

    protected void checkAD() {
        showAD();
    }

    public void hideAD() {
        if (isFinishing()) {
            return;
        }
        if (adHolder != null) {
            adHolder.hideAdView();
        }
        adContainer.setVisibility(View.GONE);
    }

    public void showAD() {
        if (isFinishing()) {
            return;
        }
        if (!AppUtil.isNetworkAvailable(this) || isFinishing()) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // With initAd still false this call only starts loading; visibility is set on the later
        // showAD from onAdLoaded.
        if (!initAd) {
            initAD();
            return;
        }
        if (adContainer == null) {
            return;
        }
        try {
            adRootContainer.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            adHolder.showAdView();
        } catch (Exception e) {
        }
    }

    protected void initAD() {
        if (adHolder == null) {
            return;
        }
        // The holder's init attaches views through addView, so it runs on the main thread; calls
        // from any other thread are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            adHolderInitAD();
        } else {
            runOnUiThread(this::adHolderInitAD);
        }
    }

    private void adHolderInitAD() {
        adHolder.initAD(new AdHolderListener() {
            @Override
            public void onAdLoaded() {
                showAD();
            }

            @Override
            public void onAdFailedToLoad() {
                hideAD();
                onAdReLoad();
            }

            @Override
            public void addView(View view) {
                // Only the first ad view is attached, so repeated initAD runs, such as retries,
                // leave the container with one child.
                if (adContainer.getChildCount() > 0) {
                    return;
                }
                adContainer.addView(view);
            }
        });
        initAd = true;
    }

    private void onAdReLoad() {
        if (isFinishing() || adContainer == null) {
            return;
        }
        // Retries 60 000 ms after a failure and checks finishing state again when the delay ends,
        // since the activity may have closed meanwhile. Each further failure schedules another
        // retry.
        adContainer.postDelayed(() -> {
            if (isFinishing() || adContainer == null) {
                return;
            }
            initAD();
        }, 60 * 1000); // 1min
    }

}
