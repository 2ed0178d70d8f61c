package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the view bindings of layouts whose callers read only the root: it holds the root, typed
 * as the layout's root view.
 */
public abstract class RootViewBinding<T extends View> implements ViewBinding {
  @NonNull
  public final T rootView;

  protected RootViewBinding(@NonNull T rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public T getRoot() {
    return rootView;
  }

  /** Inflates a binding's layout into parent's layout parameters, and adds it to parent when asked. */
  @NonNull
  protected static View inflateRoot(@NonNull LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return root;
  }
}
