/*
 * Gives typed access to the views of one row in a grouped device list: a header view, a name text,
 * four image views, four offline texts, a more button, a bottom line and a vertical guideline.
 * Instances come from bind, either directly or through the inflate overloads. bind resolves all
 * thirteen children in a fixed order before building the binding, so every public field refers to
 * a view found in the row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.base.R;

public final class ItemGroupDeviceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceOfflineTv1;

  @NonNull
  public final TextView deviceOfflineTv2;

  @NonNull
  public final TextView deviceOfflineTv3;

  @NonNull
  public final TextView deviceOfflineTv4;

  @NonNull
  public final ImageView deviceRealIv1;

  @NonNull
  public final ImageView deviceRealIv2;

  @NonNull
  public final ImageView deviceRealIv3;

  @NonNull
  public final ImageView deviceRealIv4;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final Guideline vLine;

  public ItemGroupDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView deviceName, @NonNull TextView deviceOfflineTv1,
      @NonNull TextView deviceOfflineTv2, @NonNull TextView deviceOfflineTv3,
      @NonNull TextView deviceOfflineTv4, @NonNull ImageView deviceRealIv1,
      @NonNull ImageView deviceRealIv2, @NonNull ImageView deviceRealIv3,
      @NonNull ImageView deviceRealIv4, @NonNull View headerView, @NonNull ImageView moreBtn,
      @NonNull Guideline vLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.deviceName = deviceName;
    this.deviceOfflineTv1 = deviceOfflineTv1;
    this.deviceOfflineTv2 = deviceOfflineTv2;
    this.deviceOfflineTv3 = deviceOfflineTv3;
    this.deviceOfflineTv4 = deviceOfflineTv4;
    this.deviceRealIv1 = deviceRealIv1;
    this.deviceRealIv2 = deviceRealIv2;
    this.deviceRealIv3 = deviceRealIv3;
    this.deviceRealIv4 = deviceRealIv4;
    this.headerView = headerView;
    this.moreBtn = moreBtn;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachToParent alone decides attachment; passing true
    // with a null parent fails in addView.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.item_group_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDeviceListBinding bind(@NonNull View rootView) {
    // The first required child view that is missing ends the lookup and is reported by id.
    int id;
    // Lookups run top to bottom and stop at the first null, so the exception reports only that one
    // id. With the bottom line and name found but the second offline text missing, id holds
    // deviceOfflineTv2 and the remaining nine lookups are skipped.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The deviceName field is read from the view with id deviceNameTv, so the field and id names
      // differ.
      id = com.torrelia.care.viewer.R.id.deviceNameTv;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceOfflineTv1;
      TextView deviceOfflineTv1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTv1 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceOfflineTv2;
      TextView deviceOfflineTv2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTv2 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceOfflineTv3;
      TextView deviceOfflineTv3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTv3 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceOfflineTv4;
      TextView deviceOfflineTv4 = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTv4 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceRealIv1;
      ImageView deviceRealIv1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceRealIv1 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceRealIv2;
      ImageView deviceRealIv2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceRealIv2 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceRealIv3;
      ImageView deviceRealIv3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceRealIv3 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.deviceRealIv4;
      ImageView deviceRealIv4 = ViewBindings.findChildViewById(rootView, id);
      if (deviceRealIv4 == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.moreBtn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.vLine;
      // A Guideline is a ConstraintLayout helper view, so it is found by id like the others even
      // though it draws nothing.
      Guideline vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ItemGroupDeviceListBinding((ConstraintLayout) rootView, bottomLine, deviceName,
          deviceOfflineTv1, deviceOfflineTv2, deviceOfflineTv3, deviceOfflineTv4, deviceRealIv1,
          deviceRealIv2, deviceRealIv3, deviceRealIv4, headerView, moreBtn, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
