package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.pay.R;

/**
 * View binding for main_login_activity. The root ConstraintLayout is also exposed as
 * constraintLayout.
 */
public final class MainLoginActivityBinding implements w1.a_2 {

  @b.n0_2
  public final ConstraintLayout root;
  @b.n0_2
  public final FrameLayout contentView;
  @b.n0_2
  public final ConstraintLayout constraintLayout;

  public MainLoginActivityBinding(@b.n0_2 ConstraintLayout root,
                                  @b.n0_2 FrameLayout contentView, @b.n0_2 ConstraintLayout constraintLayout) {
    this.root = root;
    this.contentView = contentView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @b.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static MainLoginActivityBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static MainLoginActivityBinding inflate(@b.n0_2 LayoutInflater inflater, @b.p0_2 ViewGroup parent,
                                                 boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.main_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static MainLoginActivityBinding bind(@b.n0_2 View rootView) {
    int id;
    missingId:
    {
      id = R.id.content_view;
      FrameLayout contentView = (FrameLayout) w1.b_2.a(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // This is the same object as root, not a separate lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new MainLoginActivityBinding((ConstraintLayout) rootView, contentView,
              constraintLayout);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
