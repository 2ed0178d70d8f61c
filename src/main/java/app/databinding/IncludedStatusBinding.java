package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/**
 * View binding for included_status, the device status bar that the landscape controls include. No
 * caller reads a view inside it, so the root is its only view.
 */
public final class IncludedStatusBinding extends RootViewBinding<RelativeLayout> {
  private IncludedStatusBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static IncludedStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.included_status, parent, attachToParent));
  }

  @NonNull
  public static IncludedStatusBinding bind(@NonNull View rootView) {
    return new IncludedStatusBinding((RelativeLayout) rootView);
  }
}
