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
 * View binding for include_capture_prompt, the capture prompt that the multi-screen preview
 * includes. No caller reads a view inside it, so the root is its only view.
 */
public final class IncludeCapturePromptBinding extends RootViewBinding<RelativeLayout> {
  private IncludeCapturePromptBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static IncludeCapturePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.include_capture_prompt, parent, attachToParent));
  }

  @NonNull
  public static IncludeCapturePromptBinding bind(@NonNull View rootView) {
    return new IncludeCapturePromptBinding((RelativeLayout) rootView);
  }
}
