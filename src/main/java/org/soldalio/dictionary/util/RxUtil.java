/*
 * Transformers for compose that pick threads. Both subscribe on the io pool, and only the second
 * moves delivery to the Android main thread.
 */
package org.soldalio.dictionary.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * Runs the work in the background and leaves its results there.
     */
    public static <T> ObservableTransformer<T, T> applyBgSchedulers() {
        // Results arrive on an io thread, so a subscriber here must not touch views.
        return observable -> observable.subscribeOn(Schedulers.io());
    }

    /**
     * Runs the work in the background and hands its results to the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyNetSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
