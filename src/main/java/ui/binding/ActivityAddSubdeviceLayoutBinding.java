/*
 * Binds the activity_add_subdevice_layout layout to typed view fields. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and throws before building anything, naming the first child it cannot find. The
 * result holds the ConstraintLayout root, a Button and a RecyclerView, all final.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class ActivityAddSubdeviceLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RecyclerView subDeviceList;

  public ActivityAddSubdeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextBtn, @NonNull RecyclerView subDeviceList) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.subDeviceList = subDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSubdeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSubdeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params; the view is attached by hand below, and only when asked.
    View root = inflater.inflate(R.layout.activity_add_subdevice_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSubdeviceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.next_btn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.sub_device_list;
      RecyclerView subDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subDeviceList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityAddSubdeviceLayoutBinding((ConstraintLayout) rootView, nextBtn,
          subDeviceList);
    }
    // Turns the numeric id left by the break into its resource name, so a missing next_btn is
    // reported in the package:id/next_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
