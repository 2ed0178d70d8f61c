/*
 * Holds typed references to the views of the add-device popup layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * Callers that already have an inflated view call bind directly. bind finds each required child by
 * id in a fixed order and builds the binding only when all six are present. Every field is final
 * and set once in the constructor, so a binding always refers to the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AddDevicePopupWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addDeviceImg;

  @NonNull
  public final LinearLayout addDeviceLayout;

  @NonNull
  public final LinearLayout addDeviceTextLayout;

  @NonNull
  public final LinearLayout apDirectlyConnectedLayout;

  @NonNull
  public final View endLine;

  @NonNull
  public final ImageView scanImg;

  public AddDevicePopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addDeviceImg, @NonNull LinearLayout addDeviceLayout,
      @NonNull LinearLayout addDeviceTextLayout, @NonNull LinearLayout apDirectlyConnectedLayout,
      @NonNull View endLine, @NonNull ImageView scanImg) {
    this.rootView = rootView;
    this.addDeviceImg = addDeviceImg;
    this.addDeviceLayout = addDeviceLayout;
    this.addDeviceTextLayout = addDeviceTextLayout;
    this.apDirectlyConnectedLayout = apDirectlyConnectedLayout;
    this.endLine = endLine;
    this.scanImg = scanImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDevicePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDevicePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters for the
    // root. When attachment is requested, addView below does it, and that call requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_device_popupwindow_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDevicePopupWindowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is set before every lookup, so after a break it still holds the id of the first view that
    // was not found. For example, if endLine is missing, the first four lookups succeed and the
    // exception names endLine's resource.
    missingId: {
      id = R.id.add_device_img;
      ImageView addDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceImg == null) {
        break missingId;
      }

      id = R.id.add_device_layout;
      LinearLayout addDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      id = R.id.add_device_text_layout;
      LinearLayout addDeviceTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTextLayout == null) {
        break missingId;
      }

      id = R.id.ap_directly_connected_layout;
      LinearLayout apDirectlyConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (apDirectlyConnectedLayout == null) {
        break missingId;
      }

      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.scan_img;
      ImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout; it runs only after every child lookup
      // has succeeded.
      return new AddDevicePopupWindowBinding((FrameLayout) rootView, addDeviceImg, addDeviceLayout,
          addDeviceTextLayout, apDirectlyConnectedLayout, endLine, scanImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
