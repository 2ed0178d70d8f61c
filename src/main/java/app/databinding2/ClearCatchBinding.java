/*
 * Binds the clear_catch_layout view tree to typed fields: a cancel view, two option texts and two
 * divider views under a ConstraintLayout root. inflate always inflates without attaching and then
 * adds the root to the parent if asked. Both inflate overloads end in bind, which looks up every
 * required child by ID and stops at the first one that is absent. The fields are final, so an
 * instance always refers to the same views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class ClearCatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView clearAllCatchText;

  @NonNull
  public final TextView clearThreeDayCatchText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  public ClearCatchBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView cancelButton,
      @NonNull TextView clearAllCatchText, @NonNull TextView clearThreeDayCatchText,
      @NonNull View line1, @NonNull View line2) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.clearAllCatchText = clearAllCatchText;
    this.clearThreeDayCatchText = clearThreeDayCatchText;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ClearCatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view, while the parent is still used to
    // build layout parameters. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.clear_catch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearCatchBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that leaving the labelled block early names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_all_catch;
      TextView clearAllCatchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearAllCatchText == null) {
        break missingId;
      }

      id = R.id.clear_three_day_catch;
      TextView clearThreeDayCatchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearThreeDayCatchText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ClearCatchBinding((ConstraintLayout) rootView, cancelButton, clearAllCatchText,
          clearThreeDayCatchText, line1, line2);
    }
    // Turns the failing ID into its resource name, a string of the form package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
