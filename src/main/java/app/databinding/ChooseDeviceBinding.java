/*
 * Finds the close button and the device list of choose_device and keeps them with the root
 * ConstraintLayout. The one-argument inflate creates the sheet without a parent. The full inflate
 * adds it to a parent only on request, and bind fails with the name of the first view it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * View binding for choose_device, the bottom sheet in which the playback tab picks a device: a close
 * button and the device list. Both are required.
 */
public final class ChooseDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView deviceRv;

  private ChooseDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView deviceRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.deviceRv = deviceRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params from the XML root are not applied, which suits content
    // placed into a sheet's own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the view returned is always the sheet's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.choose_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed to reach the return. A break leaves id set to the view that was
    // not found, for the message below.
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

      // The root is cast to ConstraintLayout, so the layout's root element must be one.
      return new ChooseDeviceBinding((ConstraintLayout) rootView, closeIv, deviceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
