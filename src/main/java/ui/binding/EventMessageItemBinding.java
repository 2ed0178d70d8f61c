/*
 * Builds a view binding for the event message item layout. It holds the root ConstraintLayout and
 * the required RoundedImageView for the event image. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then go through bind. bind fails fast if
 * the image view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EventMessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView eventImage;

  public EventMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView eventImage) {
    this.rootView = rootView;
    this.eventImage = eventImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. If attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.event_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block leads to the error path, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.event_img_iv;
      RoundedImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // Assumes the item's root view is a ConstraintLayout. Otherwise the cast throws
      // ClassCastException.
      return new EventMessageItemBinding((ConstraintLayout) rootView, eventImage);
    }
    // Turns the id into its resource name so the NullPointerException message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
