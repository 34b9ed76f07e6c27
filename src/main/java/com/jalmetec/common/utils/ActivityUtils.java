package com.jalmetec.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities: BaseActivity pushes in onCreate and removes in onDestroy;
 * finishAll closes them all (exit, offline, invalid token).
 */
public class ActivityUtils {

    private static volatile ActivityUtils instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityUtils() {
    }

    public static ActivityUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityUtils.class) {
                if (instance == null) {
                    instance = new ActivityUtils();
                }
            }
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public synchronized void finish(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack, newest first, and empties it.
     */
    public synchronized void finishAll() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
