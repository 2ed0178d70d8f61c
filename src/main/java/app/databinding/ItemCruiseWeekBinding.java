/*
 * Binds one weekday row: a checkbox and a name text inside a LinearLayoutCompat root. inflate
 * builds the row from its layout and passes it to bind. bind looks up the two children by ID,
 * throws an exception naming the first absent one, and otherwise returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.smssdk.R;

public final class ItemCruiseWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * The same object as rootView; bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayoutCompat weekContainer;

  @NonNull
  public final AppCompatTextView tvWeekName;

  public ItemCruiseWeekBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayoutCompat weekContainer,
      @NonNull AppCompatTextView tvWeekName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.weekContainer = weekContainer;
    this.tvWeekName = tvWeekName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCruiseWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruiseWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.item_cruise_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruiseWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is looked up first, so if both views are absent the error names the checkbox.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Taken from the root by a cast, since the child lookup never checks the root's own ID; a
      // root of another type throws ClassCastException.
      LinearLayoutCompat weekContainer = (LinearLayoutCompat) rootView;

      id = com.torrelia.care.viewer.R.id.tv_week_name;
      AppCompatTextView tvWeekName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekName == null) {
        break missingId;
      }

      return new ItemCruiseWeekBinding((LinearLayoutCompat) rootView, checkbox, weekContainer,
          tvWeekName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
