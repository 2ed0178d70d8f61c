package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The microphone level bar of the immersion-mode talk button (a horizontal progress bar). */
public class MicProgressBar extends ProgressBar {

    public MicProgressBar(Context context) {
        this(context, null);
    }

    public MicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
