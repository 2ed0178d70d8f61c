/*
 * Gives typed access to a list-item layout with an icon, an event-type text and a switch-status
 * text. Both inflate overloads inflate intelligent_service_item_layout and pass its root to bind.
 * bind looks the three children up by id and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first view that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class IntelligentServiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventIconIv;

  @NonNull
  public final AppCompatTextView eventSwitchStatus;

  @NonNull
  public final AppCompatTextView eventTypeTv;

  public IntelligentServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventIconIv,
      @NonNull AppCompatTextView eventSwitchStatus, @NonNull AppCompatTextView eventTypeTv) {
    this.rootView = rootView;
    this.eventIconIv = eventIconIv;
    this.eventSwitchStatus = eventSwitchStatus;
    this.eventTypeTv = eventTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntelligentServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntelligentServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the inflater compute layout params
    // without adding the view; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.intelligent_service_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntelligentServiceItemBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the view that
    // failed.
    missingId: {
      id = R.id.event_icon_iv;
      AppCompatImageView eventIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIconIv == null) {
        break missingId;
      }

      id = R.id.event_switch_status;
      // eventSwitchStatus is a text view, so callers set a string on it rather than toggling it.
      AppCompatTextView eventSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventSwitchStatus == null) {
        break missingId;
      }

      id = R.id.event_type_tv;
      AppCompatTextView eventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTv == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views; the root is cast to ConstraintLayout
      // and throws if it is another type.
      return new IntelligentServiceItemBinding((ConstraintLayout) rootView, eventIconIv,
          eventSwitchStatus, eventTypeTv);
    }
    // For example, if event_icon_iv is found but event_switch_status is not, the message carries
    // the full package:id/event_switch_status name, and event_type_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
