/*
 * Stand-in for the radar chart library's RadarDataSet (com.github.mikephil.charting), written for
 * this project: that library is not served. The entries of one polygon and how it is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet {

    final List<Entry> entries;
    int color;
    boolean drawFilled;
    float lineWidth = 1f;
    boolean visible = true;

    public RadarDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * This stand-in draws no value labels.
     */
    public void setDrawValues(boolean drawValues) {
    }

    /**
     * This stand-in draws no highlights.
     */
    public void setHighlightEnabled(boolean highlightEnabled) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
