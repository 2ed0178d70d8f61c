package dialog;

import android.widget.CompoundButton;

/**
 * Click and check-state changes on an item of a list. A change of state reported through
 * onChanged or onItemChecked reaches onItemStateChanged or onItemClick(checked, data) unless
 * handled itself.
 */
public interface BirdItemClickListener<T> {

    default void onItemClick(T data) {
    }

    default void onItemClick(boolean isChecked, T data) {
    }

    default void onItemStateChanged(Boolean checked, T data) {
    }

    default void onChanged(Boolean checked, T data) {
        onItemStateChanged(checked, data);
    }

    default void onItemChecked(boolean isChecked, T data) {
        onItemClick(isChecked, data);
    }

    default void onCheckedChanged(CompoundButton button, boolean isChecked, T data) {
    }
}
