/*
 * Process-wide holder of the dictionary database. init copies the bundled asset over the database
 * file, opens it read-write and builds one DaoSession. getService then builds each service class
 * once by reflection over that session and caches it by class. init must run before getService,
 * because a service built earlier receives a null session. Both methods are synchronized on the
 * single instance, which is created lazily by the holder class.
 */
package org.soldalio.dictionary.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.soldalio.dictionary.activity.MainActivity;
import org.soldalio.dictionary.dao.db.DaoMaster;
import org.soldalio.dictionary.dao.db.DaoSession;

/**
 * Opens the dictionary database and hands out one instance of each service over its session.
 */
public class DaoServiceFactory {

    private static final String DB_NAME = "dictionary.db";

    private final Map<Class<?>, BaseDBService<?>> services = new HashMap<>();
    private DaoSession session;

    private DaoServiceFactory() {
    }

    public static DaoServiceFactory getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Copies the bundled database from the assets over the app's copy and opens it. A failed copy
     * sets MainActivity.copyDbError and leaves the database closed.
     */
    public synchronized void init(Context context) {
        File dbFile = context.getDatabasePath(DB_NAME);
        // The copy runs on every init, so anything written into the previous copy is replaced by
        // the asset.
        MainActivity.copyDbError = !copyDb(context, dbFile);
        if (MainActivity.copyDbError) {
            return;
        }
        // Reached only after a successful copy, so a failed init keeps the previous session and
        // the cached services.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        session = new DaoMaster(db).newSession();
        // Clearing makes later getService calls build services over the new session instead of
        // returning ones bound to the old one.
        services.clear();
    }

    private boolean copyDb(Context context, File dbFile) {
        // The databases directory may not exist on first run. The result of mkdirs is ignored, and
        // a missing directory surfaces as an IOException from FileOutputStream.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Each write passes
            // only the bytes actually read.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            // Any failure to open, read or write reports false, and init turns that into the error
            // flag.
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends BaseDBService<?>> T getService(Class<T> serviceClass) {
        T service = (T) services.get(serviceClass);
        if (service == null) {
            try {
                // A service must declare a constructor taking exactly a DaoSession. It may be
                // protected, as the services here are, because setAccessible lifts the access
                // check.
                Constructor<T> constructor = serviceClass.getDeclaredConstructor(DaoSession.class);
                constructor.setAccessible(true);
                service = constructor.newInstance(session);
            } catch (Exception e) {
                // Any reflection failure, including an exception thrown by the constructor itself,
                // is rethrown unchecked with the class's simple name.
                throw new IllegalStateException("Cannot create " + serviceClass.getSimpleName(), e);
            }
            // Keyed by the requested class, so each class gets one instance until the next
            // successful init clears the map.
            services.put(serviceClass, service);
        }
        return service;
    }

    private static class SingletonHelper {
        private static final DaoServiceFactory INSTANCE = new DaoServiceFactory();
    }
}
