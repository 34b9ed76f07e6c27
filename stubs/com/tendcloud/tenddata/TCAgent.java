// Stand-in for the TalkingData analytics agent (com.tendcloud.tenddata.TCAgent), which no registry
// serves here. Nothing is sent anywhere: each call is logged and kept in EVENTS.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TCAgent {

    private static final String TAG = "TCAgent";
    /** Everything recorded, e.g. "event:id", "event:id|label|{k=v}", "pageStart:Name", "pageEnd:Name". */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static boolean sReportUncaught;

    private TCAgent() {
    }

    public static void init(Context context) {
        record("init");
    }

    /**
     * Here the flag is only stored and nothing reads it, whereas TalkingData's agent, once this is
     * enabled, catches uncaught exceptions and reports them as crash data.
     */
    public static void setReportUncaughtExceptions(boolean enabled) {
        sReportUncaught = enabled;
    }

    public static void onEvent(Context context, String eventId) {
        record("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + "|" + label);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        record("event:" + eventId + "|" + label + "|" + (params == null ? Collections.emptyMap() : params));
    }

    public static void onPageStart(Context context, String pageName) {
        record("pageStart:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd:" + pageName);
    }

    private static void record(String line) {
        EVENTS.add(line);
        Log.i(TAG, line);
    }
}
