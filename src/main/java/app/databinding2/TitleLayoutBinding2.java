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
public final class TitleLayoutBinding2 extends RootViewBinding<RelativeLayout> {
  private TitleLayoutBinding2(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static TitleLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.title_layout2, parent, attachToParent));
  }

  @NonNull
  public static TitleLayoutBinding2 bind(@NonNull View rootView) {
    return new TitleLayoutBinding2((RelativeLayout) rootView);
  }
}
