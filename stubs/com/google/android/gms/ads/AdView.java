// Stand-in for the Google Mobile Ads SDK, which no registry here serves. No ad server is reached:
// a load answers its listener later on the main thread, loaded while the device has a network and
// failed without one. Like the real one it has no height until an ad loads; a loaded banner is a
// plain grey bar of the ad size's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The ID is dropped and loadAd goes on without one, where the real AdView throws when the ad
     * unit ID or the size is unset.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        answerLater(getContext(), adListener, () -> {
            loaded = true;
            requestLayout();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = !loaded ? 0 : (int) (adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Posts the answer of a load to the main thread: onLoaded, then the listener's onAdLoaded, when
     * a network is connected by then, else onAdFailedToLoad with a network error.
     */
    static void answerLater(Context context, AdListener listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            boolean loaded = networkInfo != null && networkInfo.isConnected();
            if (loaded) {
                onLoaded.run();
            }
            if (listener != null && loaded) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }
}
