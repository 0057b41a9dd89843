/*
 * Stand-in for the radar chart library's RadarChart (com.github.mikephil.charting), written for
 * this project: that library is not served. A plain view that keeps the data it is given and
 * draws each visible data set as a filled polygon, so the screen shows the stats' shape. It draws
 * no web, labels, legend or markers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private RadarData data;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
    }

    public void setWebLineWidth(float width) {
    }

    public void setWebLineWidthInner(float width) {
    }

    public void setWebAlpha(int alpha) {
    }

    public void setMarkerView(MarkerView markerView) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            float radius = Math.min(getWidth(), getHeight()) * 0.45f;
            data.draw(canvas, getWidth() / 2f, getHeight() / 2f, radius);
        }
    }
}
