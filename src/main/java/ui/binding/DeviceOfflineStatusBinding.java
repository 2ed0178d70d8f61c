/*
 * Gives typed access to four child views of device_offline_status_layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up each child by id
 * and throws if one is absent, so a returned binding has all fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class DeviceOfflineStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deviceOfflineTime;

  @NonNull
  public final TextView deviceStateTv;

  @NonNull
  public final Button seeHelp;

  @NonNull
  public final Button toRechargeBtn;

  public DeviceOfflineStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceOfflineTime, @NonNull TextView deviceStateTv,
      @NonNull Button seeHelp, @NonNull Button toRechargeBtn) {
    this.rootView = rootView;
    this.deviceOfflineTime = deviceOfflineTime;
    this.deviceStateTv = deviceStateTv;
    this.seeHelp = seeHelp;
    this.toRechargeBtn = toRechargeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOfflineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOfflineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params, and the view is added
    // separately below. Passing attachToParent true with a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.device_offline_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOfflineStatusBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view. For example, if
    // device_state_tv is absent, id still holds R.id.device_state_tv at the break.
    int id;
    missingId: {
      id = R.id.device_offline_time;
      TextView deviceOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineTime == null) {
        break missingId;
      }

      id = R.id.device_state_tv;
      TextView deviceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateTv == null) {
        break missingId;
      }

      id = R.id.see_help;
      Button seeHelp = ViewBindings.findChildViewById(rootView, id);
      if (seeHelp == null) {
        break missingId;
      }

      id = R.id.to_recharge_btn;
      Button toRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (toRechargeBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new DeviceOfflineStatusBinding((LinearLayout) rootView, deviceOfflineTime,
          deviceStateTv, seeHelp, toRechargeBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
