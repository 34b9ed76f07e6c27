/*
 * Reads string resources in a chosen locale without changing the app's own language. getResources
 * builds a Resources object for this package with that locale, and the public getters read a
 * string or string array from it. A package that cannot be found gives null Resources. Null
 * Resources and failed lookups both yield an empty result instead of an exception.
 */
package com.dalnoria.poop.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {

    public static final String TAG = "LanguageUtil";
    /**
     * Returned by getStringByLocale when the resource lookup throws.
     */
    public static final String ERROR_LABEL = "";
    private static final String APPNAME = "you app packagename";
    private static final String US_COUNTRY = "US";
    private static final String US_LANGUAGE = "en";
    private static final String CN_COUNTRY = "CN";
    private static final String CN_LANGUAGE = "zh";
    private static final String JP_COUNTRY = "JP";
    private static final String JP_LANGUAGE = "ja";


    /**
     * Returns an empty string when no Resources could be built, and ERROR_LABEL when getString
     * throws, for example on an id that does not exist.
     */
    public static String getStringByLocale(Context context, int id, String language, String country) {
        Resources resources = getResources(context, language, country);
        if (resources == null) {
            return "";
        }
        String text = "";
        try {
            text = resources.getString(id);
        } catch (Exception e) {
            return ERROR_LABEL;
        }
        return text;
    }
    /**
     * Never returns null: it falls back to an empty array when Resources are unavailable or the
     * lookup throws.
     */
    public static String[] getStringArrayByLocale(Context context, int id, String language, String country) {
        Resources resources = getResources(context, language, country);
        if (resources == null) {
            return new String[0];
        }
        String[] strings  = null;
        try {
            strings = resources.getStringArray(id);
        } catch (Exception e) {
            return new String[0];
        }
        return strings;
    }

    /**
     * Opens this app's own package through the application context, with a Locale built from the
     * given language and country codes.
     */
    private static Resources getResources(Context context, String language, String country) {
        return getApplicationResource(
                context.getApplicationContext(),
                context.getPackageName(), // pkgName = 你应用的包名
                new Locale(language, country) // 简体中文 zh-cn, 简体英文 en-US
        );
    }

    /**
     * Shortcut for en-US.
     */
    public static String getStringToEnglish(Context context, int id) {
        return getStringByLocale(context, id, US_LANGUAGE, US_COUNTRY);
    }

    /**
     * NameNotFoundException is caught and null is returned; the getters above turn that into empty
     * results.
     */
    private static Resources getApplicationResource(Context context, String pkgName, Locale locale) {
        Resources resources = null;
        try {
            resources = updateResource(context.createPackageContext(pkgName, 0), locale);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return resources;
    }

    private static Resources updateResource(Context context, Locale locale) {
        // The locale goes into a copy of the configuration, in a context of its own: the package's
        // Resources are shared with the running app, and changing them would switch its language.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.locale = locale;
        return context.createConfigurationContext(config).getResources();
    }

}
