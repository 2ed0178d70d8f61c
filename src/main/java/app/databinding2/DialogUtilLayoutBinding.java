/*
 * Binds a two-button dialog layout with a title, a content text, left and right buttons, and two
 * divider views. inflate creates R.layout.dialog_util_layout unattached, adds it to the parent
 * when asked, and delegates to bind. bind resolves the six children in a fixed order and
 * constructs the binding only when every one is found. The object keeps direct references to those
 * views, so later access needs no further lookups, and getRoot gives the ConstraintLayout to place
 * in the dialog.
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

public final class DialogUtilLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final View line;

  @NonNull
  public final TextView rightBtn;

  public DialogUtilLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle,
      @NonNull TextView leftBtn, @NonNull View line, @NonNull TextView rightBtn) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.leftBtn = leftBtn;
    this.line = line;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUtilLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUtilLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root as the layout's top view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_util_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUtilLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookup order is center_line, dialog_content, dialog_title, left_btn, line, right_btn, and
    // that order decides which ID the exception names. If both line and right_btn are absent, only
    // line is reported.
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a ConstraintLayout.
      return new DialogUtilLayoutBinding((ConstraintLayout) rootView, centerLine, dialogContent,
          dialogTitle, leftBtn, line, rightBtn);
    }
    // id still holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
