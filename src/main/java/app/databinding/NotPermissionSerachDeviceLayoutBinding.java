/*
 * Wraps the inflated not_permission_serach_device_layout and holds its open_permission_btn.
 * inflate builds the view tree and hands its root to bind, which looks the button up and either
 * returns a binding or throws, naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of not_permission_serach_device_layout: the views its screen reads, by id. */
public final class NotPermissionSerachDeviceLayoutBinding implements ViewBinding {
  @NonNull
  public final Button openPermissionBtn;

  @NonNull
  private final LinearLayout rootView;

  private NotPermissionSerachDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button openPermissionBtn) {
    this.rootView = rootView;
    this.openPermissionBtn = openPermissionBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotPermissionSerachDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root itself for bind, while parent still lends layout
    // params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.not_permission_serach_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotPermissionSerachDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.open_permission_btn;
    Button openPermissionBtn = ViewBindings.findChildViewById(rootView, id);
    if (openPermissionBtn == null) {
      break missingId;
    }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new NotPermissionSerachDeviceLayoutBinding((LinearLayout) rootView, openPermissionBtn);
    }
    // id still holds the id that failed, so the message names the button; getResourceName gives it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
