/*
 * Stand-in for the radar chart library's ColorTemplate (com.github.mikephil.charting), written for
 * this project: that library is not served. A set of bright colours for data sets.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(230, 74, 25), Color.rgb(255, 160, 0), Color.rgb(56, 142, 60),
            Color.rgb(25, 118, 210), Color.rgb(123, 31, 162)
    };
}
