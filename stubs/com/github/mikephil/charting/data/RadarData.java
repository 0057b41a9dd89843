/*
 * Stand-in for the radar chart library's RadarData (com.github.mikephil.charting), written for
 * this project: that library is not served. The axis labels and the data sets of one chart, which
 * it draws as plain polygons.
 */
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Collections;
import java.util.List;

public class RadarData {

    private final List<String> xVals;
    private final List<RadarDataSet> dataSets;

    public RadarData(List<String> xVals, RadarDataSet dataSet) {
        this(xVals, Collections.singletonList(dataSet));
    }

    public RadarData(List<String> xVals, List<RadarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    /**
     * This stand-in draws no value labels.
     */
    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    /**
     * Draws each visible set as a polygon around (cx, cy): axis i points at the angle i / count of
     * a turn from the top, and the largest value of all sets, hidden ones too, reaches radius.
     */
    public void draw(Canvas canvas, float cx, float cy, float radius) {
        float max = 0f;
        for (RadarDataSet set : dataSets) {
            for (Entry entry : set.entries) {
                max = Math.max(max, entry.value);
            }
        }
        if (max <= 0f || xVals.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (RadarDataSet set : dataSets) {
            if (!set.visible || set.entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (Entry entry : set.entries) {
                double angle = 2 * Math.PI * entry.xIndex / xVals.size() - Math.PI / 2;
                float r = radius * entry.value / max;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            if (set.drawFilled) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.color);
                paint.setAlpha(120);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setAlpha(255);
            paint.setStrokeWidth(set.lineWidth);
            canvas.drawPath(path, paint);
        }
    }
}
