package com.jalmetec.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keyboard-resize fix: resizes a view to the visible window area while the soft keyboard is shown,
 * and restores the height captured on the first layout pass once it hides. For a whole activity
 * it is applied to the first child of android.R.id.content, i.e. the view given to setContentView.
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
            assistActivity(childOfContent);
        }
    }

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private int contentHeight;
    private int statusBarHeight;
    private boolean isfirst = true;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View content) {
        int resourceId = content.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = content.getResources().getDimensionPixelSize(resourceId);
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The first layout pass records the full content height; a hidden keyboard
                        // restores to this value.
                        if (isfirst) {
                            contentHeight = mChildOfContent.getHeight();
                            isfirst = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });
        // The cast needs the view's parent to be a FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the root height counts as a keyboard, e.g. root 2000,
            // visible 1200: gap 800 > 500.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // This equals usableHeightNow plus the status bar, since the visible frame's
                    // top starts below it.
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
                } else {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
