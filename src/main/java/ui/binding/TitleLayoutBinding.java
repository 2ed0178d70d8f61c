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
 * View binding for ui_title_layout, the title bar that fragment_immersion_mode_layout includes. No
 * caller reads a view inside it, so the root is its only view.
 */
public final class TitleLayoutBinding extends RootViewBinding<RelativeLayout> {
  private TitleLayoutBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.ui_title_layout, parent, attachToParent));
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    return new TitleLayoutBinding((RelativeLayout) rootView);
  }
}
