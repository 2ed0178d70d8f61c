/*
 * Binds the ap_direct_empty_layout screen, whose root is a LinearLayout; this class adds no
 * child-view fields. inflate builds the view tree through the inherited inflateRoot helper and
 * hands the root to bind, which wraps it, so a root of any other type fails the cast in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/** View binding of ap_direct_empty_layout: the views its screen reads, by id. */
public final class ApDirectEmptyLayoutBinding extends RootViewBinding<LinearLayout> {
  private ApDirectEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static ApDirectEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.ap_direct_empty_layout, parent, attachToParent));
  }

  @NonNull
  public static ApDirectEmptyLayoutBinding bind(@NonNull View rootView) {
    return new ApDirectEmptyLayoutBinding((LinearLayout) rootView);
  }
}
