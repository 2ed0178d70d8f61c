/*
 * Wraps the gateway_iot_msg_below_layout layout, exposing its ConstraintLayout root as the single
 * view field. inflate builds the tree, and bind wraps the root without looking up any children, so
 * no missing-id error can arise.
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

public final class GatewayIotMsgBelowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public GatewayIotMsgBelowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayIotMsgBelowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayIotMsgBelowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gateway_iot_msg_below_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayIotMsgBelowBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard on rootView before the cast. It
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GatewayIotMsgBelowBinding((ConstraintLayout) rootView);
  }
}
