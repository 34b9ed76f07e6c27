// Plain stand-in for MPAndroidChart's ViewPortHandler (not served here), written from the app's calls.
package com.github.mikephil.charting.utils;

/** Passed to value formatters; the stand-in keeps no view-port state. */
public class ViewPortHandler {
}
