package com.jalmetec.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keyboard-resize fix for a whole activity: applies {@link AndroidBug5497Workaround1} to the
 * first child of android.R.id.content, i.e. the view given to setContentView.
 */
public class AndroidBug5497Workaround {

    /**
     * Does nothing when no content view has been set yet.
     */
    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View childOfContent = content.getChildAt(0);
        if (childOfContent != null) {
            AndroidBug5497Workaround1.assistActivity(childOfContent);
        }
    }

    private AndroidBug5497Workaround() {
    }
}
