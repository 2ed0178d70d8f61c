package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A light's level bar (a plain seek bar in the light-control progress row). */
public class LightSeekBar extends SeekBar {

    public LightSeekBar(Context context) {
        this(context, null);
    }

    public LightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
