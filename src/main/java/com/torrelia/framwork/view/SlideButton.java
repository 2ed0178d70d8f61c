package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off slide switch. A tap flips it (then the click listener runs); every change of state,
 * by tap or by setChecked, is reported to the checked listener.
 */
public class SlideButton extends SwitchCompat {

    /** Told the new state whenever the switch changes. */
    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }

    private OnCheckedListener onCheckedListener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, isChecked) -> {
            if (onCheckedListener != null) {
                onCheckedListener.onChecked(isChecked);
            }
        });
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        onCheckedListener = listener;
    }

    public boolean isSwitchOn() {
        return isChecked();
    }
}
