/*
 * Wraps the root LinearLayout of item_action_unknow_stub_layout and exposes no child views.
 * inflate builds the view tree through inflateRoot and passes its root to bind, which only casts
 * and wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/** View binding of item_action_unknow_stub_layout: the views its screen reads, by id. */
public final class ItemActionUnknowStubBinding extends RootViewBinding<LinearLayout> {
  private ItemActionUnknowStubBinding(@NonNull LinearLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static ItemActionUnknowStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.item_action_unknow_stub_layout, parent, attachToParent));
  }

  @NonNull
  public static ItemActionUnknowStubBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemActionUnknowStubBinding((LinearLayout) rootView);
  }
}
