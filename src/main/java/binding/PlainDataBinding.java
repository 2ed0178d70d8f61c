package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the data bindings whose layouts bind no expressions: they hold their views and the
 * variables their screens hand in, and a changed variable only schedules a rebind pass.
 */
public abstract class PlainDataBinding extends ViewDataBinding {
  private long mDirtyFlags = 1L;

  protected PlainDataBinding(@Nullable Object bindingComponent, View root) {
    this(bindingComponent, root, 0);
  }

  /** Tags the root as bound by this binding and schedules the first binding pass. */
  protected PlainDataBinding(@Nullable Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    setRootTag(root);
    invalidateAll();
  }

  /** A layout's table of the views that are found by id: the n-th id fills binding slot n (the root is slot 0). */
  protected static SparseIntArray viewsWithIds(int... ids) {
    SparseIntArray table = new SparseIntArray();
    for (int i = 0; i < ids.length; i++) {
      table.put(ids[i], i + 1);
    }
    return table;
  }

  /** Marks the bindings dirty after a variable was set. */
  protected void variableChanged() {
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  /**
   * The layout's onClick bindings: hands the clicks of the given views to a variable that listens
   * for clicks (a screen's onClick), or takes them away while it is unset.
   */
  protected static void bindClicks(@Nullable Object listener, View... views) {
    View.OnClickListener onClick = listener instanceof View.OnClickListener ? (View.OnClickListener) listener : null;
    for (View view : views) {
      if (view != null) {
        view.setOnClickListener(onClick);
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
