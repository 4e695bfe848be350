// Stand-in for the Google consent SDK, which no registry here serves. No consent server is
// reached: an update answers later on the main thread with an unknown status, and the location is
// taken as unknown, so the app asks for non-personalized ads.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static final ConsentInformation INSTANCE = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The publisher IDs are ignored; the real SDK sends them to its consent server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
