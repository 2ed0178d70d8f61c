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
 * View binding for play_back_cloud_features, the cloud-features card that PlayBackCloudFeaturesView
 * adds. No caller reads a view inside it, so the root is its only view.
 */
public final class PlayBackCloudFeaturesBinding extends RootViewBinding<RelativeLayout> {
  private PlayBackCloudFeaturesBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static PlayBackCloudFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackCloudFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.play_back_cloud_features, parent, attachToParent));
  }

  @NonNull
  public static PlayBackCloudFeaturesBinding bind(@NonNull View rootView) {
    return new PlayBackCloudFeaturesBinding((RelativeLayout) rootView);
  }
}
