/*
 * Binds the more-screen-group layout, whose ConstraintLayout root must contain a FrameLayout with
 * ID content_layout, and exposes both views through final fields. inflate builds the tree and
 * passes it to bind, which looks the frame up and fails at once if it is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.pay.R;

/**
 * A view binding object for the layout {@code more_screen_group_activity.xml}.
 * <p>
 * Include this in your code using:
 * <pre class="prettyprint"><code>
 *   MoreScreenGroupBinding moreScreenGroupBinding = MoreScreenGroupBinding.inflate(
 *       inflater, parent, attachToParent);
 * </code></pre>
 */
public final class MoreScreenGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Stores the two views without checks; only bind guarantees that they come from one tree.
   */
  public MoreScreenGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreScreenGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreScreenGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs. If
    // attachToParent is true with a null parent, the next line throws NullPointerException.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.more_screen_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreScreenGroupBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if it is missing, its ID is reported.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MoreScreenGroupBinding((ConstraintLayout) rootView, contentLayout);
    }
    // Reached only through the break, with id holding the content_layout ID, so the message names
    // the missing frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
