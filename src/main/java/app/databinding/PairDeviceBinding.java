/*
 * Binds the pair device layout: a ConstraintLayout root holding a ListView and one TextView. Both
 * inflate overloads go through bind, which checks both children before building the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class PairDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final TextView textView31;

  public PairDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ListView deviceList,
      @NonNull TextView textView31) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.textView31 = textView31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root. With attachToParent true, the
    // caller's parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pair_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is filled from the layout ID device_listView. If that view is missing, the error
      // below names this ID.
      id = R.id.device_listView;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Runs only when both children were found. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new PairDeviceBinding((ConstraintLayout) rootView, deviceList, textView31);
    }
    // id still holds the ID of the failed lookup, so the message names the first missing child,
    // either the list or the text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
