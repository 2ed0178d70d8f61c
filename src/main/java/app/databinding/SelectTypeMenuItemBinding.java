/*
 * Binds one item of a select-type menu, with device name and id texts, a device container, a
 * divider line and a selection-status image. Both inflate overloads produce a tree and call bind.
 * bind requires all five children and hands them, with the root cast to ConstraintLayout, to the
 * constructor. Nothing is cached, so each inflate or bind call searches the given tree afresh and
 * returns a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class SelectTypeMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView selectStatus;

  public SelectTypeMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceIdTv, @NonNull LinearLayout deviceLayout,
      @NonNull TextView deviceNameTv, @NonNull View line, @NonNull ImageView selectStatus) {
    this.rootView = rootView;
    this.deviceIdTv = deviceIdTv;
    this.deviceLayout = deviceLayout;
    this.deviceNameTv = deviceNameTv;
    this.line = line;
    this.selectStatus = selectStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTypeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTypeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters matching the
    // parent's type, while the actual add stays under the attachToParent check.
    View root = inflater.inflate(R.layout.select_type_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTypeMenuItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The order of checks decides the reported id: device_id_tv is tested first and select_status
    // last.
    missingId: {
      id = R.id.device_id_tv;
      TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_layout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = com.hm.base.R.id.line;
      // line is a plain View, so its class in the layout does not matter.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.select_status;
      ImageView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      return new SelectTypeMenuItemBinding((ConstraintLayout) rootView, deviceIdTv, deviceLayout,
          deviceNameTv, line, selectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
