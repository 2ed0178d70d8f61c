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
 * View binding for not_cloud_layout, the no-cloud-service notice that the cloud video screen
 * includes. No caller reads a view inside it, so the root is its only view.
 */
public final class NotCloudLayoutBinding extends RootViewBinding<RelativeLayout> {
  private NotCloudLayoutBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static NotCloudLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.not_cloud_layout, parent, attachToParent));
  }

  @NonNull
  public static NotCloudLayoutBinding bind(@NonNull View rootView) {
    return new NotCloudLayoutBinding((RelativeLayout) rootView);
  }
}
