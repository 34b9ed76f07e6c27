/*
 * Drives the app's first launch in Robolectric and dumps what each screen shows as plain text.
 * start() builds the splash activity, clicks agree in its policy dialog, then builds MainActivity
 * from the intent the splash activity starts, printing both window trees and the fragments
 * MainActivity holds. find() and the two print() overloads are helpers, and StatisticsTest reuses
 * find().
 */
package com.dalnoria.poop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnoria.poop.ui.activity.MainActivity;
import com.dalnoria.poop.ui.activity.SplashActivity;
import com.dalnoria.poop.ui.fragment.PolicyDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not part of the test run): starts the app from its launcher
 * activity as a first-time user, agrees to the policy, waits for the splash countdown, and prints
 * what MainActivity shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so the policy dialog
        // fragment is already attached when find() runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash);
        PolicyDialogFragment policy = find(splash, PolicyDialogFragment.class);
        print(policy.getView());
        policy.getView().findViewById(R.id.tvAgree).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait only polls;
        // getNextStartedActivity on the next line takes it off the queue.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the splash activity's own intent, so any extras the splash
        // put there reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> true);
        print("MainActivity", main);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Fragments that reached resume get the "(shown)" mark; the others are listed without
            // it.
            System.out.println("page loaded: " + page.getClass().getSimpleName()
                    + (page.isResumed() ? " (shown)" : ""));
        }
    }

    /** The fragment of that class that the activity holds. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Returns the first match in the manager's list order, so a second fragment of the same
        // type is never returned; with no match the AssertionError stops the run.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE cuts off its whole subtree, so text inside a hidden or gone
        // container is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; a Button is a TextView, so button labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
