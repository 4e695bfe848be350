// Stand-in for the Fabric crash reporting SDK, which no registry here serves: there is no crash
// reporting service to start, so nothing is set up.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics crashlytics) {
    }
}
