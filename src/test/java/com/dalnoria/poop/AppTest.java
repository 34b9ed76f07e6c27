package com.dalnoria.poop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnoria.poop.app.App;
import com.dalnoria.poop.db.DaoManager;
import com.jalmetec.common.utils.ActivityUtils;
import com.jiajia.mvp.utils.RxBus;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the Robolectric tests: the backend stand-in on 127.0.0.1 (App.init is pointed at it
 * through the "poop.api.url" setting), and the process-wide singletons of the app emptied after
 * each test, since Robolectric keeps static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    /** Starts the backend stand-in once per run and points the app at it. */
    protected static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("poop.api.url", backend.baseUrl());
        }
        return backend;
    }

    /** What the splash screen does once the user has agreed: App.init, here on a new database. */
    protected static App initApp() {
        backend();
        setField(DaoManager.getInstance(), "isInited", false);
        App.getContext().init();
        return App.getContext();
    }

    /** Runs the main looper until the condition holds; network and database work runs on io threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void clearSingletons() {
        ActivityUtils.getInstance().finishAll();
        ((Map<?, ?>) getField(RxBus.get(), "subjects")).clear();
    }

    protected static Object getField(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
