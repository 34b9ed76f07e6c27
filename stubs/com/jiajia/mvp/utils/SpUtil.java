// Stand-in for com.jiajia.mvp.utils.SpUtil of the MVP base library, which no registry serves here.
package com.jiajia.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jiajia.mvp.app.App;

/**
 * SharedPreferences helpers: a default store ("<package>_preferences") and a separate user store
 * ("user"). A missing string reads as "", a missing boolean as false.
 */
public class SpUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context context() {
        return sContext != null ? sContext : App.getContext();
    }

    private static SharedPreferences sp() {
        Context c = context();
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences user() {
        return context().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String readString(String key) {
        return sp().getString(key, "");
    }

    public static void writeString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean readBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void writeBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getUserString(String key) {
        return user().getString(key, "");
    }

    public static void putUserString(String key, String value) {
        user().edit().putString(key, value).apply();
    }

    public static void clearUser() {
        user().edit().clear().apply();
    }
}
