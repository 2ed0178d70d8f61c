/*
 * Holds typed references to the views of the add_dac_layout layout, whose root is a LinearLayout.
 * Both inflate overloads inflate the layout and pass the new root to bind. bind looks up five
 * children by id in a fixed order and hands them, with the cast root, to the constructor. A
 * missing child makes bind throw instead of returning a partial binding.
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

public final class AddDacBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText dacNameEt;

  @NonNull
  public final ImageView dacTypeIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button resetNextBtn;

  @NonNull
  public final TextView sensorNameTv;

  public AddDacBinding(@NonNull LinearLayout rootView, @NonNull EditText dacNameEt,
      @NonNull ImageView dacTypeIv, @NonNull RecyclerView recyclerView,
      @NonNull Button resetNextBtn, @NonNull TextView sensorNameTv) {
    this.rootView = rootView;
    this.dacNameEt = dacNameEt;
    this.dacTypeIv = dacTypeIv;
    this.recyclerView = recyclerView;
    this.resetNextBtn = resetNextBtn;
    this.sensorNameTv = sensorNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent, while a
    // non-null parent still supplies layout params. The root is then attached by hand below.
    View root = inflater.inflate(R.layout.add_dac_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDacBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dac_name_et;
      EditText dacNameEt = ViewBindings.findChildViewById(rootView, id);
      if (dacNameEt == null) {
        break missingId;
      }

      id = R.id.dac_type_iv;
      ImageView dacTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (dacTypeIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_next_btn;
      Button resetNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetNextBtn == null) {
        break missingId;
      }

      id = R.id.sensor_name_tv;
      TextView sensorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sensorNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AddDacBinding((LinearLayout) rootView, dacNameEt, dacTypeIv, recyclerView,
          resetNextBtn, sensorNameTv);
    }
    // Example: if only dac_type_iv is absent, id still holds R.id.dac_type_iv after the break. The
    // message names it in package:type/entry form, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
