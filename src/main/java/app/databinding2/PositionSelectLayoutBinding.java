package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/**
 * View binding for position_select_layout, which the including screens bind through bind(). No caller reads a view
 * inside it, so the root is its only view.
 */
public final class PositionSelectLayoutBinding extends RootViewBinding<ConstraintLayout> {
  private PositionSelectLayoutBinding(@NonNull ConstraintLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static PositionSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.position_select_layout, parent, attachToParent));
  }

  @NonNull
  public static PositionSelectLayoutBinding bind(@NonNull View rootView) {
    return new PositionSelectLayoutBinding((ConstraintLayout) rootView);
  }
}
