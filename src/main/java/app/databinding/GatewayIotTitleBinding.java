/*
 * Binds a title layout with a ConstraintLayout root and three children kept as plain View fields.
 * inflate builds gateway_iot_layout_title and hands the root to bind. bind searches for
 * back_layout, gateway_device_list_more_layout and title_layout in that order and throws on the
 * first that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.pay.R;

/**
 * R here is com.torrelia.pay.R, while the layout and one id are named through
 * com.torrelia.care.viewer.R. All three ids are searched in the same inflated tree.
 */
public final class GatewayIotTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as View rather than a widget type, so any kind of view carrying this id satisfies
   * bind, and callers must cast to use widget-specific methods.
   */
  @NonNull
  public final View backLayout;

  @NonNull
  public final View gatewayDeviceListMoreLayout;

  @NonNull
  public final View titleLayout;

  public GatewayIotTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View backLayout,
                                @NonNull View gatewayDeviceListMoreLayout, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.gatewayDeviceListMoreLayout = gatewayDeviceListMoreLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayIotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayIotTitleBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.gateway_iot_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayIotTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If back_layout is absent, id still holds this value at the break, and the message at the
      // end names it.
      id = R.id.back_layout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.gateway_device_list_more_layout;
      View gatewayDeviceListMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDeviceListMoreLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Only reached once all three views are found; the root cast fails with ClassCastException
      // if the layout's root is another type.
      return new GatewayIotTitleBinding((ConstraintLayout) rootView, backLayout,
          gatewayDeviceListMoreLayout, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
