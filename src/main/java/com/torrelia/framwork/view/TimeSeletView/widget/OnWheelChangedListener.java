package com.torrelia.framwork.view.TimeSeletView.widget;

/** Told each time a time wheel's current row changes, with the old and the new row. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
