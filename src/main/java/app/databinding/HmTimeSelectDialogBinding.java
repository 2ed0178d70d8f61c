/*
 * Binds the time selection dialog: a title, a close icon and confirm text above two WheelViews for
 * hours and minutes. Both inflate forms go through bind, which finds the five children by id in
 * order and throws with the first missing id's name. As a result, a returned binding has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.contrarywind.view.WheelView;
import com.torrelia.care.viewer.R;

/**
 * HmTimeSelectDialog
 *
 */
public final class HmTimeSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the confirmBtn id but typed TextView, so the view with that id must be a TextView
   * or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minuteWheel;

  public HmTimeSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmText, @NonNull ImageView closeIcon, @NonNull TextView titleText,
      @NonNull WheelView hourWheel, @NonNull WheelView minuteWheel) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmTimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved, so this form suits a
    // root that is later given to a dialog or another container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmTimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout parameters here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.hm_time_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmTimeSelectDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.dialogCloseIv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both wheels must be com.hm.contrarywind.view.WheelView or a subclass of it; a view of
      // another class under these ids throws ClassCastException on assignment.
      id = R.id.hourWheelView;
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minuteWheelView;
      WheelView minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new HmTimeSelectDialogBinding((ConstraintLayout) rootView, confirmText, closeIcon,
          titleText, hourWheel, minuteWheel);
    }
    // Reached only through a break; id names the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
