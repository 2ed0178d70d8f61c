/*
 * Binds the added_device_config_content layout without data binding. bind looks up three required
 * child views by id under a LinearLayout root and stops with an error naming the first one it
 * cannot find. inflate builds the layout and then passes the root to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of added_device_config_content: the views its screen reads, by id. */
public final class ContentLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView cloudPromptTv;

  @NonNull
  public final TextView deviceUsedTv;

  @NonNull
  public final CheckBox openCloudCheck;

  @NonNull
  private final LinearLayout rootView;

  private ContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cloudPromptTv, @NonNull TextView deviceUsedTv, @NonNull CheckBox openCloudCheck) {
    this.rootView = rootView;
    this.cloudPromptTv = cloudPromptTv;
    this.deviceUsedTv = deviceUsedTv;
    this.openCloudCheck = openCloudCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added afterwards, so the parent still supplies layout
    // parameters. parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.added_device_config_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after break missingId it names the missing view. For
    // example, if device_used_tv is absent, the message gives that id's resource name and the
    // check box lookup never runs.
    int id;
    missingId: {
    id = R.id.cloud_prompt_tv;
    TextView cloudPromptTv = ViewBindings.findChildViewById(rootView, id);
    if (cloudPromptTv == null) {
      break missingId;
    }

    id = R.id.device_used_tv;
    TextView deviceUsedTv = ViewBindings.findChildViewById(rootView, id);
    if (deviceUsedTv == null) {
      break missingId;
    }

    id = R.id.not_support_motion_open_cloud_lookback;
    CheckBox openCloudCheck = ViewBindings.findChildViewById(rootView, id);
    if (openCloudCheck == null) {
      break missingId;
    }

      return new ContentLayoutBinding((LinearLayout) rootView, cloudPromptTv, deviceUsedTv, openCloudCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
