/*
 * Funnels the four range callbacks of an ObservableList listener into two hooks: inserted, changed
 * and removed ranges reach onChanged(sender, start, count), and moves reach onChanged(sender).
 * Both hooks do nothing until a subclass overrides them.
 */
package listener;

import androidx.databinding.ObservableList;

/**
 * List change callback where a subclass handles only the changes it needs.
 */
public abstract class ListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    @Override
    public void onChanged(ObservableList<T> sender) {
    }

    public void onChanged(ObservableList<T> sender, int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender, positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender, positionStart, itemCount);
    }

    /**
     * A move has no single start and count, so it is reported as a change of the whole list.
     */
    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender, positionStart, itemCount);
    }
}
