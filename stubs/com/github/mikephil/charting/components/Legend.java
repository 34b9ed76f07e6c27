// Plain stand-in for MPAndroidChart's Legend (not served here), written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart legend; the stand-in draws none. */
public class Legend extends ComponentBase {
}
