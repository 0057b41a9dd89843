package com.pelvonix.rpgsimulator.CharacterPage;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker the stat charts show, drawn from the given layout.
 */
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
