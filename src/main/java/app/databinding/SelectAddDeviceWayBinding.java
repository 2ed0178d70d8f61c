/*
 * Inflates and binds a ConstraintLayout-rooted layout with three required TextViews. Both inflate
 * overloads end in bind, which checks each child in turn and returns a holder of final references,
 * or throws NullPointerException naming the first absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torrelia.care.viewer.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectAddDeviceWayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView add4gDevice;

  @NonNull
  public final TextView addWifiDevice;

  @NonNull
  public final TextView currentDeviceType;

  public SelectAddDeviceWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView add4gDevice, @NonNull TextView addWifiDevice,
      @NonNull TextView currentDeviceType) {
    this.rootView = rootView;
    this.add4gDevice = add4gDevice;
    this.addWifiDevice = addWifiDevice;
    this.currentDeviceType = currentDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddDeviceWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddDeviceWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens afterwards, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.select_add_device_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddDeviceWayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // If both add_4g_device and current_device_type are absent, the message names add_4g_device,
      // because it is checked first.
      id = R.id.add_4g_device;
      TextView add4gDevice = ViewBindings.findChildViewById(rootView, id);
      if (add4gDevice == null) {
        break missingId;
      }

      id = R.id.add_wifi_device;
      TextView addWifiDevice = ViewBindings.findChildViewById(rootView, id);
      if (addWifiDevice == null) {
        break missingId;
      }

      id = R.id.current_device_type;
      TextView currentDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceType == null) {
        break missingId;
      }

      // The root cast comes only after all three children are found; a root of another type throws
      // ClassCastException here.
      return new SelectAddDeviceWayBinding((ConstraintLayout) rootView, add4gDevice, addWifiDevice,
          currentDeviceType);
    }
    // id still holds the ID that failed, and getResourceName turns it into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
