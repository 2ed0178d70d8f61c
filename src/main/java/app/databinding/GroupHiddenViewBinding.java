/*
 * Gives typed access to group_control_layout, whose only required child is hidden_view: inflate
 * builds the tree and passes it to bind, which returns the binding or throws if that child is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_control_layout: the views its screen reads, by id. */
public final class GroupHiddenViewBinding implements ViewBinding {
  @NonNull
  public final View hiddenView;

  @NonNull
  private final LinearLayout rootView;

  private GroupHiddenViewBinding(@NonNull LinearLayout rootView, @NonNull View hiddenView) {
    this.rootView = rootView;
    this.hiddenView = hiddenView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHiddenViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, and attaching is done afterwards by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.group_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHiddenViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.hidden_view;
    View hiddenView = ViewBindings.findChildViewById(rootView, id);
    if (hiddenView == null) {
      break missingId;
    }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GroupHiddenViewBinding((LinearLayout) rootView, hiddenView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
