package com.jalmetec.common.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the given view to the visible window area while the soft keyboard is shown, and restores
 * the height captured on the first layout pass once it hides.
 */
public class AndroidBug5497Workaround1 {

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround1(content);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private int contentHeight;
    private int statusBarHeight;
    private boolean isfirst = true;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround1(View content) {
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
