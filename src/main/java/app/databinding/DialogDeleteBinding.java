/*
 * Wraps the inflated delete-dialog layout in an object holding its root ConstraintLayout and three
 * text views, so callers reach them as fields instead of looking them up. Both inflate overloads
 * read the layout and hand its root to bind, which resolves each child by id and builds the
 * instance; bind can also be called directly on a view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogDeleteCancelTv;

  @NonNull
  public final AppCompatTextView dialogDeleteConfirmTv;

  @NonNull
  public final AppCompatTextView dialogDeleteTitleTv;

  public DialogDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogDeleteCancelTv,
      @NonNull AppCompatTextView dialogDeleteConfirmTv,
      @NonNull AppCompatTextView dialogDeleteTitleTv) {
    this.rootView = rootView;
    this.dialogDeleteCancelTv = dialogDeleteCancelTv;
    this.dialogDeleteConfirmTv = dialogDeleteConfirmTv;
    this.dialogDeleteTitleTv = dialogDeleteTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters suited to it; attaching is
    // left to the next step, so one bind path serves both cases.
    View root = inflater.inflate(R.layout.dialog_delete_layout, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.dialog_delete_cancel_tv;
      AppCompatTextView dialogDeleteCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_delete_confirm_tv;
      AppCompatTextView dialogDeleteConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteConfirmTv == null) {
        break missingId;
      }

      id = R.id.dialog_delete_title_tv;
      AppCompatTextView dialogDeleteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteTitleTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though all three children were found.
      return new DialogDeleteBinding((ConstraintLayout) rootView, dialogDeleteCancelTv,
          dialogDeleteConfirmTv, dialogDeleteTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
