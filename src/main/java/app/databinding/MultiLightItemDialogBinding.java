/*
 * Holds typed references to the three text views and the selection container of the
 * multi_light_item_dialog layout. inflate builds the tree and bind resolves each child once, in a
 * fixed order, throwing a NullPointerException that names the first absent id. The binding is only
 * created when every child is present.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.prompttone.R;


/**
 * Binding for multi_light_item_dialog. The ids come from two R classes: cancel from
 * com.torrelia.prompttone.R, the rest and the layout from com.torrelia.care.viewer.R.
 */
public final class MultiLightItemDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView chegeName;

  @NonNull
  public final TextView editMultiLight;

  @NonNull
  public final LinearLayout selectLayout;

  public MultiLightItemDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView chegeName, @NonNull TextView editMultiLight,
      @NonNull LinearLayout selectLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.chegeName = chegeName;
    this.editMultiLight = editMultiLight;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLightItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLightItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written out in full because the unqualified R in this file resolves to the imported
    // com.torrelia.prompttone.R.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.multi_light_item_dialog, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLightItemDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the first lookup, so a missing cancel view is reported ahead of any other absent
      // child.
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.chege_name;
      TextView chegeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chegeName == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.edit_multi_light;
      TextView editMultiLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editMultiLight == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.select_layout;
      LinearLayout selectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      // Casting the root happens last, so a non-ConstraintLayout root surfaces as
      // ClassCastException only after all children were found.
      return new MultiLightItemDialogBinding((ConstraintLayout) rootView, cancel, chegeName,
          editMultiLight, selectLayout);
    }
    // id holds the id that returned null. getResourceName resolves it through the view's
    // resources, so the message carries the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
