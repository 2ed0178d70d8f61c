/*
 * Gives typed access to the toggle and the text of an access-point list item inflated from
 * device_ap_item. Both inflate forms end in bind, which looks up the two children and throws with
 * the missing id's name if either is absent, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * DeviceApItem
 *
 */
public final class DeviceApItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ToggleButton apSsidToggle;

  @NonNull
  public final TextView apSsidText;

  public DeviceApItemBinding(@NonNull RelativeLayout rootView, @NonNull ToggleButton apSsidToggle,
      @NonNull TextView apSsidText) {
    this.rootView = rootView;
    this.apSsidToggle = apSsidToggle;
    this.apSsidText = apSsidText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceApItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceApItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_ap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceApItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The toggle is checked first, so if both children are missing the toggle's id is the one
      // reported.
      id = R.id.ap_ssid_toggle;
      ToggleButton apSsidToggle = ViewBindings.findChildViewById(rootView, id);
      if (apSsidToggle == null) {
        break missingId;
      }

      id = R.id.ap_ssid_tv;
      TextView apSsidText = ViewBindings.findChildViewById(rootView, id);
      if (apSsidText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DeviceApItemBinding((RelativeLayout) rootView, apSsidToggle, apSsidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
