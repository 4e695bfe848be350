/*
 * Ties the ad and menu base classes to MainDictionaryFragment as both base and default fragment,
 * and starts the consent check once views are mapped.
 */
package org.soldalio.dictionary.activity;

import android.support.v7.app.AppCompatDelegate;

import org.soldalio.dictionary.fragment.BaseFragment;
import org.soldalio.dictionary.fragment.dictionary.MainDictionaryFragment;

public class MainActivity extends AdsActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Read by LaunchActivity, which shows an out-of-space message instead of opening this activity
     * when it is true.
     */
    public static boolean copyDbError = false;

    @Override
    protected void mapViews() {
        super.mapViews();
        checkRequestLocationInEeaOrUnknown();
    }

    @Override
    protected Class<? extends BaseFragment> getBaseFragmentClass() {
        return MainDictionaryFragment.class;
    }

    @Override
    protected void openDefaultFragment() {
            openRootFragment(getBaseFragmentClass(), null);
    }

}
