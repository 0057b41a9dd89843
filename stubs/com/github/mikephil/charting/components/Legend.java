/*
 * Stand-in for the radar chart library's Legend (com.github.mikephil.charting), written for this
 * project: that library is not served. This stand-in draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
