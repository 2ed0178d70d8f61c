/*
 * Binds a vertical list layout, rooted in a LinearLayout, that holds a recycler view and a text
 * counting smart devices. Inflating a new view and binding an existing one both go through bind.
 * bind resolves the two children and fails at once if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class GatewayDeviceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView smartDevicesCount;

  public GatewayDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView smartDevicesCount) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartDevicesCount = smartDevicesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards only on request, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.gateway_device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayDeviceListBinding bind(@NonNull View rootView) {
    // The first required child view that is missing ends the lookup and is reported by id.
    int id;
    // The recycler view is looked up first, so if both children are missing the error names the
    // recycler view's id, not the count text's.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_devices_count;
      TextView smartDevicesCount = ViewBindings.findChildViewById(rootView, id);
      if (smartDevicesCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new GatewayDeviceListBinding((LinearLayout) rootView, recyclerView, smartDevicesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
