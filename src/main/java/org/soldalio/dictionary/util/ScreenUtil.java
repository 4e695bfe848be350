/*
 * Screen helpers. A lazily created singleton tells from the application's configuration whether
 * the device counts as a tablet, and a static call closes the soft keyboard for an activity's
 * focused view.
 */
package org.soldalio.dictionary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.soldalio.dictionary.BaseApplication;

public class ScreenUtil {

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * A tablet is a screen of at least a large size.
     */
    public boolean isTablet() {
        // The mask keeps only the size bits of screenLayout. The size constants rise with screen
        // size, so both large and extra-large screens pass.
        return (BaseApplication.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void hideKeyboard(Activity activity) {
        // Without an activity or a focused view there is no window token to hide the keyboard
        // from, so the call does nothing.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static class SingletonHelper {
        private static final ScreenUtil INSTANCE = new ScreenUtil();
    }
}
