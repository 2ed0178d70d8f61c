/*
 * Binds the delete-group prompt layout to typed fields, so callers reach its title, content text,
 * confirm and cancel labels and divider without repeated lookups. Callers can inflate the layout
 * through either inflate overload or pass an already inflated root to bind. Both paths end in
 * bind, which resolves all five children and builds a holder whose fields never change. A missing
 * child fails at once with the resource name of the first ID not found, so a layout edit that
 * drops or renames a view shows up at bind time rather than as a later null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.base.R;

public final class DeleteGroupPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView deleteGroup;

  @NonNull
  public final TextView deleteGroupCancel;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given views as they are, with no lookup or check; bind is the path that verifies
   * them before calling this.
   */
  public DeleteGroupPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull TextView deleteGroup,
      @NonNull TextView deleteGroupCancel, @NonNull View lineView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.deleteGroup = deleteGroup;
    this.deleteGroupCancel = deleteGroupCancel;
    this.lineView = lineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteGroupPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteGroupPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout params while the returned view is the inflated root rather than the parent, which
    // bind needs; attaching is then done by hand, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.delete_group_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteGroupPromptBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the ID of the first one missing.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and id always
    // names the failing lookup because it is assigned just before each search.
    missingId: {
      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.delete_group;
      TextView deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.delete_group_cancel;
      TextView deleteGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupCancel == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DeleteGroupPromptBinding((ConstraintLayout) rootView, contentText, deleteGroup,
          deleteGroupCancel, lineView, titleText);
    }
    // getResourceName turns the numeric ID into its package-qualified type/entry name, so the
    // message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
