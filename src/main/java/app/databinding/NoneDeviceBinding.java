/*
 * Binds the no-device layout: a ConstraintLayout root with four required children, one of them a
 * RoundedImageView. inflate creates the tree unattached and passes it to bind. bind resolves each
 * child by id, in declaration order, and either returns a binding holding them or throws, naming
 * the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoneDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDeviceImg;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RoundedImageView serverCellCamera;

  @NonNull
  public final View view21;

  public NoneDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addDeviceImg,
      @NonNull RelativeLayout relativeLayout, @NonNull RoundedImageView serverCellCamera,
      @NonNull View view21) {
    this.rootView = rootView;
    this.addDeviceImg = addDeviceImg;
    this.relativeLayout = relativeLayout;
    this.serverCellCamera = serverCellCamera;
    this.view21 = view21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.none_device_layout, parent, false);
    // The tree is attached by hand after inflating with false, so the binding's root is the
    // inflated layout, not parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoneDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and lands on the throw, with id set to the lookup that failed. For
    // example, if relativeLayout5 is absent, add_device_img was already found and the message
    // names relativeLayout5.
    missingId: {
      id = R.id.add_device_img;
      ImageView addDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceImg == null) {
        break missingId;
      }

      // The field is relativeLayout while the id is relativeLayout5; it is this id constant, not
      // the field name, that must match the layout.
      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.server_cell_camera;
      RoundedImageView serverCellCamera = ViewBindings.findChildViewById(rootView, id);
      if (serverCellCamera == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NoneDeviceBinding((ConstraintLayout) rootView, addDeviceImg, relativeLayout,
          serverCellCamera, view21);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
