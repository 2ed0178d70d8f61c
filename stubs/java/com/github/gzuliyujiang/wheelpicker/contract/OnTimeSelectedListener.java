// Replacement for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker, not served here): told the picked time.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
