/*
 * Gives every ObservableList callback an empty body, so subclasses override only what they use;
 * inserted ranges are also passed on to onItemsInserted.
 */
package observable

import androidx.databinding.ObservableList

/** A list callback where a subclass overrides only the changes it cares about. */
abstract class SimpleListChangedCallback<T> : ObservableList.OnListChangedCallback<ObservableList<T>>() {
    override fun onChanged(sender: ObservableList<T>?) {}

    override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {}

    /**
     * A subclass that overrides this method directly stops onItemsInserted from being called.
     */
    override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        onItemsInserted(sender, positionStart, itemCount)
    }

    override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {}

    override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {}

    /**
     * Receives the same start and count; for example, two items added to the end of a five-item
     * list give 5 and 2.
     */
    open fun onItemsInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {}
}
