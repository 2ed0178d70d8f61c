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
 * View binding for preset_second_include, the second preset row that preset_fragment includes. No
 * caller reads a view inside it, so the root is its only view.
 */
public final class PresetSecondIncludeBinding extends RootViewBinding<RelativeLayout> {
  private PresetSecondIncludeBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static PresetSecondIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.preset_second_include, parent, attachToParent));
  }

  @NonNull
  public static PresetSecondIncludeBinding bind(@NonNull View rootView) {
    return new PresetSecondIncludeBinding((RelativeLayout) rootView);
  }
}
