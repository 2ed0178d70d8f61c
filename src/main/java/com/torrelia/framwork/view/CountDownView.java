package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The progress ring shown while a device connects (a plain indeterminate progress bar). */
public class CountDownView extends ProgressBar {

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
