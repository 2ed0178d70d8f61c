// Replacement for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here): a wheel of options (shown
// by their toString) with a label beside it; turning the wheel reports the option it stops on.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionWheelLayout extends LinearLayout {
    private final NumberPicker mWheel;
    private final TextView mLabelView;
    private final List<Object> mData = new ArrayList<>();
    private OnOptionSelectedListener mListener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mWheel = new NumberPicker(context);
        mWheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setOnValueChangedListener((picker, oldValue, newValue) -> onSelected(newValue));
        mLabelView = new TextView(context);
        addView(mWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mLabelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The colour of the option the wheel stands on. */
    public void setSelectedTextColor(int color) {
        mWheel.setTextColor(color);
    }

    public TextView getLabelView() {
        return mLabelView;
    }

    public void setData(List<?> data) {
        mData.clear();
        mData.addAll(data);
        String[] labels = new String[Math.max(mData.size(), 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < mData.size() ? String.valueOf(mData.get(i)) : "";
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(labels.length - 1);
        mWheel.setDisplayedValues(labels);
        mWheel.setValue(0);
    }

    /** Turns the wheel to the option equal to {@code value}, if there is one. */
    public void setDefaultValue(Object value) {
        int position = mData.indexOf(value);
        if (position >= 0) {
            mWheel.setValue(position);
        }
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < mData.size()) {
            mWheel.setValue(position);
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mWheel.setEnabled(enabled);
    }

    /** Called with the wheel's new position. */
    protected void onSelected(int position) {
        if (mListener != null && position < mData.size()) {
            mListener.onOptionSelected(position, mData.get(position));
        }
    }

    protected Object getItem(int position) {
        return mData.get(position);
    }
}
