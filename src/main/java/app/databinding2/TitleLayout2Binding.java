package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/**
 * View binding for title_layout2, which the including screens bind through bind(). No caller reads a view
 * inside it, so the root is its only view.
 */
public final class TitleLayout2Binding extends RootViewBinding<RelativeLayout> {
  private TitleLayout2Binding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static TitleLayout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.title_layout2, parent, attachToParent));
  }

  @NonNull
  public static TitleLayout2Binding bind(@NonNull View rootView) {
    return new TitleLayout2Binding((RelativeLayout) rootView);
  }
}
