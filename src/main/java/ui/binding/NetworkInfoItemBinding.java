/*
 * Gives typed access to the network_info_item_layout row: two text views, plus itemLayout and
 * line, which are typed as plain View. inflate builds the row detached, attaches it on request and
 * defers to bind. bind resolves the four children in a fixed order and reports the first missing
 * id.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.torrelia.hubiotmodule.R;


public final class NetworkInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView endText;

  /**
   * Because this is typed as View, bind accepts any widget class carrying item_layout; callers
   * need a cast to reach class-specific methods.
   */
  @NonNull
  public final View itemLayout;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final View line;

  public NetworkInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endText,
      @NonNull View itemLayout, @NonNull TextView itemTitleTv, @NonNull View line) {
    this.rootView = rootView;
    this.endText = endText;
    this.itemLayout = itemLayout;
    this.itemTitleTv = itemTitleTv;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value on the row itself, so bind gets the right root even
    // when the row is attached below.
    View root = inflater.inflate(R.layout.network_info_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkInfoItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null from any lookup exits this labeled block, skipping the constructor.
    missingId: {
      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new NetworkInfoItemBinding((ConstraintLayout) rootView, endText, itemLayout,
          itemTitleTv, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which id is reported: with both endText and line missing, the message
    // names endText because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
