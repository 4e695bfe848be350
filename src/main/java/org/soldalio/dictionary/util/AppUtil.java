/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager. A
 * null context, a missing service, no active network or any exception thrown on the way all give
 * false.
 */
package org.soldalio.dictionary.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class AppUtil {
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            result = connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isConnected();
        } catch (Exception ex) {
            result = false;
        }

        return result;
    }
}
