/*
 * Gives typed access to a dialog layout with a title, a WheelView picker, a divider and cancel and
 * confirm buttons. Both inflate overloads inflate add_watch_ptz_point_dialog_layout and pass its
 * root to bind, which looks up the five children by id in a fixed order. The binding is built only
 * if every child is found. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its resource, and the root must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.WheelView;
import com.torrelia.hubiotmodule.R;

public final class AddWatchPtzPointDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WheelView wheelView;

  public AddWatchPtzPointDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull View dividerLine,
      @NonNull TextView titleTv, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.dividerLine = dividerLine;
    this.titleTv = titleTv;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWatchPtzPointDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWatchPtzPointDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater size the root from
    // the parent's params, while leaving the addView step to this method.
    View root = inflater.inflate(R.layout.add_watch_ptz_point_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWatchPtzPointDialogBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its resource name.
    int id;
    // The labeled block is left either by the return at its end or by a break; only a break
    // reaches the error lines below, with id set to the lookup that failed.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The divider is bound under the id line, so the field name and the layout id differ.
      id = R.id.line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.set_watch_ptz_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.set_watch_ptz_wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast, so a root that is not a
      // ConstraintLayout throws here.
      return new AddWatchPtzPointDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          dividerLine, titleTv, wheelView);
    }
    // For example, if cancel_btn and confirm_btn are found but line is not, id still holds the
    // line id, and the message ends with the full package:id/line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
