// Replacement for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here): a wheel of numbers from a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelLayout extends OptionWheelLayout {
    private OnNumberSelectedListener mNumberListener;

    public NumberWheelLayout(Context context) {
        super(context);
    }

    public NumberWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The numbers from {@code min} to {@code max}, {@code step} apart. */
    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int number = min; number <= max; number += step) {
            numbers.add(number);
        }
        setData(numbers);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        mNumberListener = listener;
    }

    @Override
    protected void onSelected(int position) {
        super.onSelected(position);
        if (mNumberListener != null) {
            mNumberListener.onNumberSelected(position, (Number) getItem(position));
        }
    }
}
