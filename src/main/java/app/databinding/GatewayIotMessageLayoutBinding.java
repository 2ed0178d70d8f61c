/*
 * Binds a ConstraintLayout root that holds a RecyclerView and a LinearLayout with the
 * not_message_layout id. inflate creates the tree, and bind finds both children. bind fails with a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public final class GatewayIotMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout notMessageLayout;

  /**
   * No adapter or layout manager is set here, so the list shows items only after the caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public GatewayIotMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout notMessageLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.notMessageLayout = notMessageLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayIotMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayIotMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent then adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gateway_iot_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayIotMessageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.not_message_layout;
      LinearLayout notMessageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notMessageLayout == null) {
        break missingId;
      }

      // Checked after not_message_layout, so when both are missing the message names
      // not_message_layout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GatewayIotMessageLayoutBinding((ConstraintLayout) rootView, notMessageLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
