/*
 * View binding for a count-selection dialog layout that holds a wheel picker, a title, a close
 * icon and a confirm button. inflate creates the layout without attaching it, optionally adds it
 * to the parent, then hands the root to bind. bind looks up every required child and throws if any
 * is missing.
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

public final class CountSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ConstraintLayout countTitleLayout;

  @NonNull
  public final WheelView countWheelView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView dialogTitleTv;

  public CountSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull ConstraintLayout countTitleLayout,
      @NonNull WheelView countWheelView, @NonNull ImageView dialogCloseIv,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.countTitleLayout = countTitleLayout;
    this.countWheelView = countWheelView;
    this.dialogCloseIv = dialogCloseIv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the layout root, so that root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself, which
    // bind expects. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hm_count_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before looking the view up, so breaking out of this labeled block leaves
    // id naming the first missing view.
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.count_title_cl;
      ConstraintLayout countTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (countTitleLayout == null) {
        break missingId;
      }

      id = R.id.countWheelView;
      WheelView countWheelView = ViewBindings.findChildViewById(rootView, id);
      if (countWheelView == null) {
        break missingId;
      }

      id = R.id.dialogCloseIv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new CountSelectDialogBinding((ConstraintLayout) rootView, confirmBtn,
          countTitleLayout, countWheelView, dialogCloseIv, dialogTitleTv);
    }
    // The id is turned into its resource name so the exception message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
