// Plain stand-in for MPAndroidChart's Description (not served here), written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart description; the stand-in draws none. */
public class Description extends ComponentBase {
}
