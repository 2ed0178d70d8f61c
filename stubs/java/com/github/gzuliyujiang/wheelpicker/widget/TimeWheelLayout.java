// Replacement for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here): hour and minute wheels with their
// labels; turning either reports the time shown.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker mHourWheel;
    private final NumberPicker mMinuteWheel;
    private final TextView mHourLabelView;
    private OnTimeSelectedListener mListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mHourWheel = wheel(context, 23);
        mMinuteWheel = wheel(context, 59);
        mHourLabelView = new TextView(context);
        mHourLabelView.setText("h");
        TextView minuteLabel = new TextView(context);
        minuteLabel.setText("m");
        addView(mHourWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mHourLabelView);
        addView(mMinuteWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minuteLabel);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> String.format(java.util.Locale.US, "%02d", value));
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (mListener != null) {
                // The second is always 0, because this stub has only hour and minute wheels over a
                // fixed 0 to 23 hour range, whereas the library's TimeWheelLayout can add a second
                // wheel and a 12-hour mode and reports the second picked.
                mListener.onTimeSelected(mHourWheel.getValue(), mMinuteWheel.getValue(), 0);
            }
        });
        return wheel;
    }

    public TextView getHourLabelView() {
        return mHourLabelView;
    }

    public void setDefaultValue(TimeEntity time) {
        mHourWheel.setValue(time.getHour());
        mMinuteWheel.setValue(time.getMinute());
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        mListener = listener;
    }
}
