/*
 * Holds the ImageView close_iv and the RecyclerView device_rv of the device_chooser layout under
 * its root LinearLayout. Every inflate ends in bind, which looks up close_iv then device_rv and
 * throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of device_chooser: the views its screen reads, by id. */
public final class DeviceChooserBinding implements ViewBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  private final LinearLayout rootView;

  private DeviceChooserBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull RecyclerView deviceRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.deviceRv = deviceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next lines so the inflated root, not the parent, is returned; the
    // parent only gives layout params.
    View root = inflater.inflate(R.layout.device_chooser, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceChooserBinding bind(@NonNull View rootView) {
    int id;
    // If close_iv is missing, the break skips the device_rv lookup, so the message names close_iv
    // even when both are gone.
    missingId: {
    id = R.id.close_iv;
    ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
    if (closeIv == null) {
      break missingId;
    }

    id = R.id.device_rv;
    RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
    if (deviceRv == null) {
      break missingId;
    }

      // The cast requires the layout's root to be a LinearLayout.
      return new DeviceChooserBinding((LinearLayout) rootView, closeIv, deviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
