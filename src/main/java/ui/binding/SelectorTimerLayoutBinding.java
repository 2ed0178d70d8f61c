package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/**
 * View binding for selector_timer_layout, the timer selector that the timer selector binding includes. No
 * caller reads a view inside it, so the root is its only view.
 */
public final class SelectorTimerLayoutBinding extends RootViewBinding<RelativeLayout> {
  private SelectorTimerLayoutBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static SelectorTimerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.selector_timer_layout, parent, attachToParent));
  }

  @NonNull
  public static SelectorTimerLayoutBinding bind(@NonNull View rootView) {
    return new SelectorTimerLayoutBinding((RelativeLayout) rootView);
  }
}
