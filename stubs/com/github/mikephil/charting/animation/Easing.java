// Plain stand-in for MPAndroidChart's Easing (not served here), written from the app's calls.
package com.github.mikephil.charting.animation;

/** Easing curves; the stand-in charts do not animate, so the value is only passed along. */
public enum Easing {
    EaseInOutQuad
}
