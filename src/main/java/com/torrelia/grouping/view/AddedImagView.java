package com.torrelia.grouping.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A device's live thumbnail in a slot of the device-group grid. */
public class AddedImagView extends AppCompatImageView {

    public AddedImagView(Context context) {
        this(context, null);
    }

    public AddedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
