/*
 * Makes RxJava's io scheduler the trampoline before the app's own onCreate runs, so
 * Schedulers.io() work finishes on the calling thread.
 */
package org.soldalio.dictionary;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app as it starts, with its background work run at once on the calling thread, so that each
 * test sees it done; Robolectric takes this class for BaseApplication by its name.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Set ahead of super.onCreate so work the app starts in onCreate already uses it; the
        // handler is static and stays for the rest of the process.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
    }
}
