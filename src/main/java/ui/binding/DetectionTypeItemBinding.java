/*
 * Binds the two children of the detection type item layout, a name text and a selection image,
 * using plain view binding with no data-binding variables. Both inflate overloads end in bind,
 * which checks both ids and fails fast with the resource name of the first one it cannot find.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.hubiotmodule.R;

public final class DetectionTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventTypeName;

  @NonNull
  public final AppCompatImageView eventTypeSelect;

  public DetectionTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eventTypeName, @NonNull AppCompatImageView eventTypeSelect) {
    this.rootView = rootView;
    this.eventTypeName = eventTypeName;
    this.eventTypeSelect = eventTypeSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetectionTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetectionTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, because inflate with
    // attach true returns the parent, while bind needs the item's own root.
    View root = inflater.inflate(R.layout.detection_type_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetectionTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.event_type_name;
      AppCompatTextView eventTypeName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeName == null) {
        break missingId;
      }

      id = R.id.event_type_select;
      AppCompatImageView eventTypeSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeSelect == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout; any other view type fails this cast with
      // ClassCastException.
      return new DetectionTypeItemBinding((ConstraintLayout) rootView, eventTypeName,
          eventTypeSelect);
    }
    // Reached only after a break, and id still holds the lookup that failed, so a missing
    // selection image gives a message ending in id/event_type_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
