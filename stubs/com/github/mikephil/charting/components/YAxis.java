/*
 * Stand-in for the radar chart library's YAxis (com.github.mikephil.charting), written for this
 * project: that library is not served. This stand-in draws no axis labels.
 */
package com.github.mikephil.charting.components;

public class YAxis {

    public void setTextSize(float size) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
