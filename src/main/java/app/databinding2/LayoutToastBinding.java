/*
 * Binds the layout_toast tree, whose ConstraintLayout root holds one required AppCompatTextView,
 * to final typed fields. Inflation and direct binding both end in bind, which throws rather than
 * return a partly filled object.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView layoutToastTv;

  public LayoutToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView layoutToastTv) {
    this.rootView = rootView;
    this.layoutToastTv = layoutToastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout parameters; attaching through inflate would return the
    // parent instead of the new root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.layout_toast_tv;
      AppCompatTextView layoutToastTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutToastTv == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a missing text view is reported
      // before a root of the wrong type.
      return new LayoutToastBinding((ConstraintLayout) rootView, layoutToastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
