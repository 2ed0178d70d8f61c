package com.evlevio.smarthome.viewer.ui.timeline.callback;

/** Told of a click on a list item, and when the window showing the list is closed. */
public interface OnItemClickLisener<T> {
    void onItemClick(T item, int position);

    default void onFinishWindow() {
    }
}
