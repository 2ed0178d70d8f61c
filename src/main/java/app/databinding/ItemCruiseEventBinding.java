/*
 * Binds one row of a cruise event list: a LinearLayout holding a switch and two text views, one
 * for the name and one for the detail. inflate creates the row and passes its root to bind. bind
 * finds the three children in order and throws with the resource name of the first one missing. On
 * success it returns a holder whose final fields point at those views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.SwitchButton;

public final class ItemCruiseEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton switchEvent;

  @NonNull
  public final AppCompatTextView eventDetailText;

  @NonNull
  public final AppCompatTextView eventNameText;

  /**
   * Stores the views unchecked; bind is the path that verifies each one is present.
   */
  public ItemCruiseEventBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton switchEvent, @NonNull AppCompatTextView eventDetailText,
      @NonNull AppCompatTextView eventNameText) {
    this.rootView = rootView;
    this.switchEvent = switchEvent;
    this.eventDetailText = eventDetailText;
    this.eventNameText = eventNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCruiseEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruiseEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added manually so bind gets the row
    // root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cruise_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruiseEventBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the ID of the first one missing.
    int id;
    // The switch is checked first, so a row missing both the switch and a text view reports the
    // switch's ID.
    missingId: {
      id = R.id.switch_event;
      SwitchButton switchEvent = ViewBindings.findChildViewById(rootView, id);
      if (switchEvent == null) {
        break missingId;
      }

      id = R.id.tv_event_detail;
      AppCompatTextView eventDetailText = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailText == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      AppCompatTextView eventNameText = ViewBindings.findChildViewById(rootView, id);
      if (eventNameText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the row root is a
      // LinearLayout.
      return new ItemCruiseEventBinding((LinearLayout) rootView, switchEvent, eventDetailText,
          eventNameText);
    }
    // id still holds the ID whose lookup returned null, and it is resolved to a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
