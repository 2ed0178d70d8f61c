/*
 * Holds typed references to the edit_device_name layout, rooted at a LinearLayout: an input field,
 * a clear icon, a label, a RecyclerView and an update button. inflate builds the layout and passes
 * the root to bind. bind resolves the five children by id in order and constructs the binding, or
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class EditDeviceNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText cameraInput;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button updateCamera;

  public EditDeviceNameBinding(@NonNull LinearLayout rootView, @NonNull EditText cameraInput,
      @NonNull ImageView clearText, @NonNull TextView name, @NonNull RecyclerView recyclerView,
      @NonNull Button updateCamera) {
    this.rootView = rootView;
    this.cameraInput = cameraInput;
    this.clearText = clearText;
    this.name = name;
    this.recyclerView = recyclerView;
    this.updateCamera = updateCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of the parent; the manual addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.edit_device_name, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDeviceNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.camera_input;
      EditText cameraInput = ViewBindings.findChildViewById(rootView, id);
      if (cameraInput == null) {
        break missingId;
      }

      // This id comes from another module's R class rather than this app's, so the layout's clear
      // icon must carry that module's id for the lookup to succeed.
      id = com.hm.base.R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.update_camera;
      Button updateCamera = ViewBindings.findChildViewById(rootView, id);
      if (updateCamera == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a LinearLayout.
      return new EditDeviceNameBinding((LinearLayout) rootView, cameraInput, clearText, name,
          recyclerView, updateCamera);
    }
    // Example: when camera_input resolves but clear_text does not, the break leaves id at the
    // clear_text value, so the message reports that resource, not camera_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
