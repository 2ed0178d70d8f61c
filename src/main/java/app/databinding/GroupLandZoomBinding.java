/*
 * Gives typed access to group_landscape_control, whose one required child is land_zoom_icon under
 * a LinearLayout root: inflate builds the tree, then bind finds the icon and wraps it, or throws
 * if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_landscape_control: the views its screen reads, by id. */
public final class GroupLandZoomBinding implements ViewBinding {
  @NonNull
  public final ImageView landZoomIcon;

  @NonNull
  private final LinearLayout rootView;

  private GroupLandZoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView landZoomIcon) {
    this.rootView = rootView;
    this.landZoomIcon = landZoomIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLandZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; a true attachToParent then adds
    // the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.group_landscape_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLandZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.land_zoom_icon;
    ImageView landZoomIcon = ViewBindings.findChildViewById(rootView, id);
    if (landZoomIcon == null) {
      break missingId;
    }

      return new GroupLandZoomBinding((LinearLayout) rootView, landZoomIcon);
    }
    // Reached only when land_zoom_icon was not found; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
