/*
 * Wraps a preset line item whose root is a LinearLayoutCompat with no bound children, so the
 * binding holds only the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

/**
 * ItemCruisePresetLine
 *
 */
public final class ItemCruisePresetLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemCruisePresetLineBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCruisePresetLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruisePresetLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand below.
    View root = inflater.inflate(R.layout.item_cruise_preset_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruisePresetLineBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCruisePresetLineBinding((LinearLayoutCompat) rootView);
  }
}
