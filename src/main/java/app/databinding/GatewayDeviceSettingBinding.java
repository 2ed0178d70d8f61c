/*
 * Holds the root ConstraintLayout of the gateway device setting layout, and no child views. Both
 * inflate overloads build the view tree and hand it to bind, which checks it and wraps it. The
 * one-argument overload delegates with no parent and no attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

public final class GatewayDeviceSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public GatewayDeviceSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the inflated root itself rather
    // than the parent. A non-null parent still supplies the layout params. Attaching is then done
    // by hand, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gateway_device_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayDeviceSettingBinding bind(@NonNull View rootView) {
    // Rejects a null root at run time with the message "rootView", which the annotation alone does
    // not do. A cast of null below would succeed silently. A non-null root that is not a
    // ConstraintLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GatewayDeviceSettingBinding((ConstraintLayout) rootView);
  }
}
