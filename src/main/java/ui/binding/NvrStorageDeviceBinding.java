/*
 * Builds a view binding for the storage device screen layout. It holds the root ConstraintLayout
 * and the required RecyclerView that lists storage devices. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then call bind. bind throws when the list
 * view cannot be found under the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class NvrStorageDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView storageDeviceList;

  public NvrStorageDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView storageDeviceList) {
    this.rootView = rootView;
    this.storageDeviceList = storageDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrStorageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrStorageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root is returned. When attachToParent is
    // true, the root is added manually, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_nvr_storage_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrStorageDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block jumps past the return to the error path. id still holds
    // the resource that was not found.
    missingId: {
      id = R.id.storage_device_list;
      RecyclerView storageDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (storageDeviceList == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException.
      return new NvrStorageDeviceBinding((ConstraintLayout) rootView, storageDeviceList);
    }
    // Resolves the id's resource name so that the thrown NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
