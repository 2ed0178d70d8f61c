/*
 * Gives typed access to a list-item layout holding two text views and a check box. Both inflate
 * overloads inflate add_subdevice_item_layout and pass its root to bind, which finds the three
 * children by id in a fixed order. bind builds the binding only when all three exist; otherwise it
 * throws, and the root must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class AddSubdeviceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ipAddressTv;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final AppCompatTextView serialNumberTv;

  public AddSubdeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ipAddressTv, @NonNull CheckBox selectCheckbox,
      @NonNull AppCompatTextView serialNumberTv) {
    this.rootView = rootView;
    this.ipAddressTv = ipAddressTv;
    this.selectCheckbox = selectCheckbox;
    this.serialNumberTv = serialNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubdeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubdeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; passing
    // false leaves attaching to the addView call below, which runs only when asked.
    View root = inflater.inflate(R.layout.add_subdevice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubdeviceItemBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // Each lookup stores its id in id first, so after a break that variable still holds the id
      // of the view that was missing.
      id = R.id.ip_address_tv;
      AppCompatTextView ipAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressTv == null) {
        break missingId;
      }

      id = R.id.select_chekcbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.serial_number_tv;
      AppCompatTextView serialNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AddSubdeviceItemBinding((ConstraintLayout) rootView, ipAddressTv, selectCheckbox,
          serialNumberTv);
    }
    // getResourceName returns the package:type/entry form, so a missing select_chekcbox, for
    // example, is reported by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
