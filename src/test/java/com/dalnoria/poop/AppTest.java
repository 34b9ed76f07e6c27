package com.dalnoria.poop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.dao.DaoSession;
import com.dalnoria.poop.db.DaoManager;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.ActivityUtils;
import com.jalmetec.common.utils.ClickUtils;
import com.jiajia.mvp.utils.RxBus;
import com.tendcloud.tenddata.TCAgent;

import org.junit.After;
import org.junit.Before;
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

    /** What the splash screen does once the user has agreed. */
    protected static App initApp() {
        App.getContext().init();
        return App.getContext();
    }

    /**
     * The state of a new process: Robolectric keeps static fields between tests (the singletons
     * of the app and its libraries, the records of the stand-ins), a new process does not.
     */
    @Before
    public void startAsNewProcess() throws ReflectiveOperationException {
        backend();
        Utils.init(App.getContext());
        DaoSession session = DaoManager.getInstance().getDaoSession();
        if (session != null) {
            session.getDatabase().close();
        }
        App.getContext().deleteDatabase(DaoManager.getDbName());
        setField(DaoManager.getInstance(), "isInited", false);
        setField(App.getContext(), "api", null);
        App.setShowAd(null, false);
        UserData.getInstance().setUserInfo(null);
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        TCAgent.EVENTS.clear();
        TTAdSdk.REQUESTS.clear();
        TTAdSdk.SLOTS.clear();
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
