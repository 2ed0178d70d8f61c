/*
 * Gives typed access to a LinearLayoutCompat and a RecyclerView inside activity_nvr_alarm_setting,
 * whose root is a ConstraintLayout. bind looks both up by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class NvrAlarmSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat notSubdeviceLayout;

  @NonNull
  public final RecyclerView subDeviceList;

  public NvrAlarmSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat notSubdeviceLayout, @NonNull RecyclerView subDeviceList) {
    this.rootView = rootView;
    this.notSubdeviceLayout = notSubdeviceLayout;
    this.subDeviceList = subDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Adding to it happens on the next line and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_nvr_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrAlarmSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing, because
      // not_subdevice_layout is checked before sub_device_list.
      id = R.id.not_subdevice_layout;
      LinearLayoutCompat notSubdeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSubdeviceLayout == null) {
        break missingId;
      }

      id = R.id.sub_device_list;
      RecyclerView subDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (subDeviceList == null) {
        break missingId;
      }

      // Both children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new NvrAlarmSettingBinding((ConstraintLayout) rootView, notSubdeviceLayout,
          subDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
