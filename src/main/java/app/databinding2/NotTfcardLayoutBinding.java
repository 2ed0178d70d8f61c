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
 * View binding for not_tfcard_layout, the no-memory-card notice that the cloud video screen
 * includes. No caller reads a view inside it, so the root is its only view.
 */
public final class NotTfcardLayoutBinding extends RootViewBinding<RelativeLayout> {
  private NotTfcardLayoutBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static NotTfcardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.not_tfcard_layout, parent, attachToParent));
  }

  @NonNull
  public static NotTfcardLayoutBinding bind(@NonNull View rootView) {
    return new NotTfcardLayoutBinding((RelativeLayout) rootView);
  }
}
