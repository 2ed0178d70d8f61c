/*
 * Binds the main_login_activity layout. inflate creates the view tree, and bind looks up the
 * FrameLayout that holds the screen content, throwing with that view's resource name if it is
 * absent. The constraintLayout field is not looked up at all: it is the root itself, so root and
 * constraintLayout refer to the same object.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.pay.R;

public final class MainLoginActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FrameLayout contentView;
  @NonNull
  public final ConstraintLayout constraintLayout;

  public MainLoginActivityBinding(@NonNull ConstraintLayout root,
                                  @NonNull FrameLayout contentView, @NonNull ConstraintLayout constraintLayout) {
    this.root = root;
    this.contentView = contentView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // false keeps the inflater from attaching; the view is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.main_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before the search so the error path can report which resource was missing.
      id = R.id.content_view;
      FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Reuses the root view rather than searching for it, so no missing-id check applies to this
      // field.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new MainLoginActivityBinding((ConstraintLayout) rootView, contentView,
              constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
