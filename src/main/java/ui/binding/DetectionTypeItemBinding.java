package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.hubiotmodule.R;

/**
 * View binding for detection_type_item_layout. Both child fields are non-null once built.
 */
public final class DetectionTypeItemBinding implements w1.a_2 {
  @b.n0_2
  public final ConstraintLayout rootView;

  @b.n0_2
  public final AppCompatTextView eventTypeName;

  @b.n0_2
  public final AppCompatImageView eventTypeSelect;

  public DetectionTypeItemBinding(@b.n0_2 ConstraintLayout rootView,
      @b.n0_2 AppCompatTextView eventTypeName, @b.n0_2 AppCompatImageView eventTypeSelect) {
    this.rootView = rootView;
    this.eventTypeName = eventTypeName;
    this.eventTypeSelect = eventTypeSelect;
  }

  @Override
  @b.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @b.n0_2
  public static DetectionTypeItemBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static DetectionTypeItemBinding inflate(@b.n0_2 LayoutInflater inflater,
      @b.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the parent still supplies layout params, then adds the root only
    // when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detection_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static DetectionTypeItemBinding bind(@b.n0_2 View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id holds the id of the first lookup that fails, and the shared error path reports it.
    missingId: {
      id = R.ViewIds.event_type_name;
      AppCompatTextView eventTypeName = (AppCompatTextView) w1.b_2.a(rootView, id);
      if (eventTypeName == null) {
        break missingId;
      }

      id = R.ViewIds.event_type_select;
      AppCompatImageView eventTypeSelect = (AppCompatImageView) w1.b_2.a(rootView, id);
      if (eventTypeSelect == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new DetectionTypeItemBinding((ConstraintLayout) rootView, eventTypeName,
          eventTypeSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
