package scenebinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import binding.PlainDataBinding;

/** Base of the scene list's row bindings: a LinearLayout row, and the item and listener its adapter hands in. */
public abstract class SceneItemBinding extends PlainDataBinding {
  @Nullable
  protected Object mItem;

  @Nullable
  protected Object mListener;

  protected SceneItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  public void setItem(@Nullable Object item) {
    this.mItem = item;
    variableChanged();
  }

  @Nullable
  public Object getItem() {
    return mItem;
  }

  public void setListener(@Nullable Object listener) {
    this.mListener = listener;
    variableChanged();
  }

  @Nullable
  public Object getListener() {
    return mListener;
  }
}
