/*
 * Binds item_stub_layout, which exposes only its root view with no child lookups. bind accepts any
 * View type, since the root is never cast, and rejects only null.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrelia.care.viewer.R;


public final class StubItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public StubItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemBinding bind(@NonNull View rootView) {
    // The explicit check throws with the message "rootView" rather than storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StubItemBinding(rootView);
  }
}
