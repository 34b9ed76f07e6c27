// Stand-in for com.jiajia.mvp.app.App of the MVP base library, which no registry serves here.
package com.jiajia.mvp.app;

import android.app.Application;
import android.content.Context;

import com.jiajia.mvp.utils.SpUtil;

/**
 * Base application: keeps a static instance (set first thing in onCreate) and initialises SpUtil.
 */
public class App extends Application {

    private static Application sInstance;

    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
        SpUtil.init(this);
    }

    public static Context getContext() {
        return sInstance;
    }
}
