/*
 * Wraps item_action_top_stub_layout with no child lookups: inflate builds the tree through
 * inflateRoot and passes it to bind, which only casts the root.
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

/** View binding of item_action_top_stub_layout: the views its screen reads, by id. */
public final class TopStubBinding extends RootViewBinding<LinearLayout> {
  private TopStubBinding(@NonNull LinearLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static TopStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.item_action_top_stub_layout, parent, attachToParent));
  }

  @NonNull
  public static TopStubBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout; no child view is required, so
    // no missing-id error can occur here.
    return new TopStubBinding((LinearLayout) rootView);
  }
}
