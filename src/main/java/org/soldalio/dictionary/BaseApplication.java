/*
 * Sets up process-wide state when the app starts. It stores the application context in a static
 * field for code that has no Context of its own, and initialises the DAO factory synchronously.
 * The remaining initialisers run through an Observable composed with RxUtil.applyBgSchedulers().
 */
package org.soldalio.dictionary;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Observable;

import org.soldalio.dictionary.service.WordFavorites;
import org.soldalio.dictionary.service.db.DaoServiceFactory;
import org.soldalio.dictionary.service.db.dictionary.cache.LetterCache;
import org.soldalio.dictionary.util.RxUtil;
import org.soldalio.dictionary.util.Settings;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.setContext(this);
        DaoServiceFactory.getInstance().init(this);

        // subscribe() is called without callbacks, so onCreate returns without waiting for the
        // initialisers below to finish.
        initObservable()
                .compose(RxUtil.applyBgSchedulers())
                .subscribe();
    }

    private Observable<Object> initObservable() {
        return Observable.create(emitter -> {
            // Runs crash reporting setup, settings, letter cache and favourites in this order,
            // then completes the stream.
            Fabric.with(BaseApplication.this, new Crashlytics());
            Settings.instance().init();
            LetterCache.getInstance().init();
            WordFavorites.instance().init();
            emitter.onComplete();
        });
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BaseApplication.context = context;
    }
}
