/*
 * Stand-in for the radar chart library's Entry (com.github.mikephil.charting), written for this
 * project: that library is not served. One value at one axis of the chart.
 */
package com.github.mikephil.charting.data;

public class Entry {

    final float value;
    final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
