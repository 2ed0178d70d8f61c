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
 * View binding for time_line_offline_device, the offline notice that the cloud video timeline
 * includes. No caller reads a view inside it, so the root is its only view.
 */
public final class TimeLineOfflineDeviceBinding extends RootViewBinding<RelativeLayout> {
  private TimeLineOfflineDeviceBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static TimeLineOfflineDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.time_line_offline_device, parent, attachToParent));
  }

  @NonNull
  public static TimeLineOfflineDeviceBinding bind(@NonNull View rootView) {
    return new TimeLineOfflineDeviceBinding((RelativeLayout) rootView);
  }
}
