/*
 * Extends the MVP library's App class with one static Gson instance shared for JSON conversion.
 */
package com.jalmetec.common.app;

import com.google.gson.Gson;

public class App extends com.jiajia.mvp.app.App {
    public static Gson gson = new Gson();

}
