package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.prompttone.R;

import b.n0_2;
import b.p0_2;
import w1.a_2;
import w1.b_2;

/**
 * Binding for multi_light_item_dialog. The ids come from two R classes: cancel from
 * com.torrelia.prompttone.R, the rest and the layout from com.torrelia.care.viewer.R.
 */
public final class MultiLightItemDialogBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final TextView cancel;

  @n0_2
  public final TextView chegeName;

  @n0_2
  public final TextView editMultiLight;

  @n0_2
  public final LinearLayout selectLayout;

  public MultiLightItemDialogBinding(@n0_2 ConstraintLayout rootView, @n0_2 TextView cancel,
      @n0_2 TextView chegeName, @n0_2 TextView editMultiLight,
      @n0_2 LinearLayout selectLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.chegeName = chegeName;
    this.editMultiLight = editMultiLight;
    this.selectLayout = selectLayout;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static MultiLightItemDialogBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static MultiLightItemDialogBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind. attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.multi_light_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static MultiLightItemDialogBinding bind(@n0_2 View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The four lookups run in this order, and the first one that returns null is the id
      // reported.
      id = R.id.cancel;
      TextView cancel = (TextView) b_2.a(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.chege_name;
      TextView chegeName = (TextView) b_2.a(rootView, id);
      if (chegeName == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.edit_multi_light;
      TextView editMultiLight = (TextView) b_2.a(rootView, id);
      if (editMultiLight == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.select_layout;
      LinearLayout selectLayout = (LinearLayout) b_2.a(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      // rootView is cast only after every lookup passes. A root that is not a ConstraintLayout
      // therefore shows up as ClassCastException, not as a missing-view error.
      return new MultiLightItemDialogBinding((ConstraintLayout) rootView, cancel, chegeName,
          editMultiLight, selectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
